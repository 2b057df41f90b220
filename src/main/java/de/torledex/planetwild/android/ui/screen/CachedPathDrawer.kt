/*
 * Builds a card-shaped outline path in pixels and hands it, with two colors, the card size and an
 * animated float, to SpinningGradientDrawer as the draw-behind step of a cached draw. Its function
 * type matches the block taken by Modifier.drawWithCache. In that block the path work runs in the
 * cache phase, and only the returned DrawResult runs on each draw. Path and card size both scale
 * with the same density, so they stay in proportion on any screen.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import de.torledex.planetwild.android.ui.CardDimensions

/**
 * Holds the drawing inputs as fields so that one instance can serve as the cache block. The
 * animation state is not read here, only passed on to the drawer.
 */
class CachedPathDrawer(
    val topColor: Color,
    val bottomColor: Color,
    val animation: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
) : (CacheDrawScope) -> DrawResult {
    /**
     * Converts the card size from dp to pixels by multiplying by density; for example, at density
     * 2.5 a 100 dp width gives 250 px. A fresh Path is built on each call.
     */
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val cardWidthPx = CardDimensions.CARD_WIDTH * scope.density
        val cardHeightPx = CardDimensions.CARD_HEIGHT * scope.density
        // Card outline given in dp coordinates, scaled to pixels
        val path = Path().apply {
            // The outline starts at the bottom point, runs up the left side at x 2, across the top
            // at y 2 and down the right side at x 210, then returns to the bottom point. Each
            // corner is rounded by a cubic curve.
            moveTo(scope.density * 99.47f, scope.density * 271.99f)
            lineTo(scope.density * 42.18f, scope.density * 250.02f)
            cubicTo(scope.density * 39.33f, scope.density * 248.93f, scope.density * 36.91f, scope.density * 246.93f, scope.density * 35.3f, scope.density * 244.33f)
            lineTo(scope.density * 4.1f, scope.density * 194.01f)
            cubicTo(scope.density * 2.73f, scope.density * 191.8f, scope.density * 2.0f, scope.density * 189.24f, scope.density * 2.0f, scope.density * 186.63f)
            lineTo(scope.density * 2.0f, scope.density * 15.81f)
            cubicTo(scope.density * 2.0f, scope.density * 13.59f, scope.density * 2.57f, scope.density * 11.4f, scope.density * 3.65f, scope.density * 9.46f)
            cubicTo(scope.density * 5.35f, scope.density * 6.4f, scope.density * 8.21f, scope.density * 4.16f, scope.density * 11.58f, scope.density * 3.22f)
            lineTo(scope.density * 14.18f, scope.density * 2.51f)
            cubicTo(scope.density * 15.39f, scope.density * 2.17f, scope.density * 16.64f, scope.density * 2.0f, scope.density * 17.91f, scope.density * 2.0f)
            lineTo(scope.density * 192.72f, scope.density * 2.0f)
            cubicTo(scope.density * 193.82f, scope.density * 2.0f, scope.density * 194.91f, scope.density * 2.13f, scope.density * 195.98f, scope.density * 2.39f)
            lineTo(scope.density * 200.32f, scope.density * 3.42f)
            cubicTo(scope.density * 203.76f, scope.density * 4.25f, scope.density * 206.69f, scope.density * 6.47f, scope.density * 208.41f, scope.density * 9.56f)
            cubicTo(scope.density * 209.45f, scope.density * 11.44f, scope.density * 210.0f, scope.density * 13.55f, scope.density * 210.0f, scope.density * 15.7f)
            lineTo(scope.density * 210.0f, scope.density * 186.63f)
            cubicTo(scope.density * 210.0f, scope.density * 189.24f, scope.density * 209.27f, scope.density * 191.8f, scope.density * 207.9f, scope.density * 194.01f)
            lineTo(scope.density * 176.77f, scope.density * 244.21f)
            cubicTo(scope.density * 175.12f, scope.density * 246.87f, scope.density * 172.63f, scope.density * 248.91f, scope.density * 169.68f, scope.density * 249.98f)
            lineTo(scope.density * 109.29f, scope.density * 272.06f)
            cubicTo(scope.density * 106.11f, scope.density * 273.23f, scope.density * 102.62f, scope.density * 273.2f, scope.density * 99.47f, scope.density * 271.99f)
            close()
        }
        // The same pixel path and size go to the drawer, so the gradient is drawn against the
        // outline at the scale it was built at.
        return scope.onDrawBehind(SpinningGradientDrawer(path, topColor, cardWidthPx, cardHeightPx, bottomColor, animation))
    }
}
