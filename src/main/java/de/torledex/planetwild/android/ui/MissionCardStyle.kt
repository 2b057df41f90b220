package de.torledex.planetwild.android.ui

/**
 * Layout style of a mission card.
 */
enum class MissionCardStyle {
    /**
     * Only two layouts exist, so a when expression over this enum must handle both.
     */
    Feed, Map
}
