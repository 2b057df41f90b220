/*
 * Declares two presentation variants, Small and Expanded, with no data attached to either.
 */
package de.torledex.planetwild.android.ui

enum class AddReactionStyle {
    Small,
    Expanded,
}
