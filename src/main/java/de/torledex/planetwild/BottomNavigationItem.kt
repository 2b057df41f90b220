package de.torledex.planetwild

/**
 * Declaration order defines ordinal and entries order; reordering changes both.
 */
enum class BottomNavigationItem {
    Updates,
    Missions,
    Stats,
    Profile,
}
