/*
 * Draws the mission bullet text at the bottom end of a BoxScope, taking its colors and typography
 * from whichever AppTheme encloses the call.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

@Composable
fun BoxScope.MissionCardTextBlock (
) {
    val text  = stringResource(R.string.mission_bullet_text)
    // The color is read at composition, so in MissionCard's Feed style it follows the system dark
    // or light theme.
    val textColor = ThemeDefaults.colors.onSurface

    // align needs the BoxScope receiver. The padding keeps the text spaceMedium from the end and
    // spaceSmall from the bottom.
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(
                end = ThemeSizes.spaceMedium,
                bottom = ThemeSizes.spaceSmall
            ),
        style = ThemeDefaults.typography.body16Regular,
        color = textColor

    )
}
