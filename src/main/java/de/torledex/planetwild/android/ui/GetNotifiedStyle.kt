/*
 * Lists two style variants, Standard and Splash, with no data attached.
 */
package de.torledex.planetwild.android.ui

enum class GetNotifiedStyle {
    Standard,
    Splash
}
