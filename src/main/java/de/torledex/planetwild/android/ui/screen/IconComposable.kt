/*
 * Draws the ic_act drawable as a Material 3 icon, tinted with the theme's icon color and given a
 * localized content description.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import app.theme.AppTheme as AppTheme2

/**
 * The invoke operator lets callers write IconComposable() as if it were a composable function.
 */
object IconComposable {
    @Composable
    operator fun invoke() {
        val painter: androidx.compose.ui.graphics.painter.Painter = painterResource(R.drawable.ic_act)
        val description: String = stringResource(R.string.nav_act_icon)
        val tint: androidx.compose.ui.graphics.Color = AppTheme2.colors.icon
        Icon(
            painter = painter,
            contentDescription = description,
            tint = tint,
        )
    }
}
