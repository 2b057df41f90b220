/*
 * Holds a default icon size as a plain float with no unit attached.
 */
package de.torledex.planetwild.android.ui

object SizeConstants {
    const val DefaultIconSize = 80f
}
