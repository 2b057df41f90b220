/*
 * Size choices for the text button, mapped to the button or small-button typography.
 */
package de.torledex.planetwild.android.ui

enum class TextButtonFontSize {
    Default,
    Small,
}
