package de.torledex.planetwild.android.ui

/**
 * The two layout sizes of Spinner.
 */
enum class SpinnerSize {
    Regular,
    Small,
}
