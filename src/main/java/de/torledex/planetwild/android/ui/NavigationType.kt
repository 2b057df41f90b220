/*
 * Defines the two top-bar navigation actions, each pairing an icon drawable with a string resource
 * describing it.
 */
package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.torledex.planetwild.android.R

public enum class NavigationType(
    @DrawableRes val iconResId: Int,
    @StringRes val description: Int,
) {
    Up(R.drawable.ic_arrow_left, R.string.back),
    About(R.drawable.ic_about, R.string.about),
}
