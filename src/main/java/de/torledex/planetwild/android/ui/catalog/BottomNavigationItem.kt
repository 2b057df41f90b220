/*
 * Defines the three bottom navigation destinations, each with a label, a route and outline and
 * selected icons.
 */
package de.torledex.planetwild.android.ui.catalog

import androidx.annotation.DrawableRes
import de.torledex.planetwild.android.R
import java.util.Locale

/**
 * By default the route is the lowercased label plus "Graph", so Foundation gets "foundationGraph",
 * and the selected icon falls back to iconResId.
 */
enum class BottomNavigationItem(
  val label: String,
  val route: String = "${label.lowercase(Locale.ROOT)}Graph",
  @DrawableRes val iconResId: Int,
  @DrawableRes val selectedIconResId: Int = iconResId
) {
  Foundation(
    label = "Foundation",
    iconResId = R.drawable.ic_filters_outline,
    selectedIconResId = R.drawable.ic_filters_solid
  ),

  Components(
    label = "Components",
    iconResId = R.drawable.ic_library_outline,
    selectedIconResId = R.drawable.ic_library_solid
  ),

  /**
   * Passes no selectedIconResId, so the same drawable is shown whether the item is selected or
   * not.
   */
  Screens(
    label = "Screens",
    iconResId = R.drawable.join_mission
  )
}
