/*
 * Holds a card's width and height as bare floats with no unit attached.
 */
package de.torledex.planetwild.android.ui

object CardDimensions {
    val CARD_WIDTH = 212f
    val CARD_HEIGHT = 275f
}
