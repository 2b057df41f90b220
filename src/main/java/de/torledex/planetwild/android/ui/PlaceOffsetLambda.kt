package de.torledex.planetwild.android.ui

import androidx.compose.ui.layout.Placeable

/**
 * Places [placeable] at x = 0, moved up by [offset].
 */
class PlaceOffsetLambda(
    @JvmField val placeable: Placeable,
    @JvmField val offset: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // The offset is negated, so offset 10 places at -10.
        with(layout) { placeable.place(0, 0 - offset, 0.0f) }
    }
}
