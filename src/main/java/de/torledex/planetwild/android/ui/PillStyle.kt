package de.torledex.planetwild.android.ui

/**
 * A pill style.
 */
enum class PillStyle {
    /**
     * Declaration order fixes each ordinal, so reordering the entries changes them.
     */
    Small,

    Large,

    Mission,

    Mission2,
}
