/*
 * Fills all the space its parent gives with a square-cornered block of the theme's onSurface
 * color, callable only inside an AnimatedVisibilityScope.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.AppTheme

@Composable
fun AnimatedVisibilityScope.BackgroundBoxContent() {

    // The Box has no children, so its size comes only from fillMaxSize.
    Box(
        modifier = Modifier
            .background(AppTheme.colors.onSurface, RectangleShape)
            .then(Modifier.fillMaxSize())
    )
}
