/*
 * Lays out a full-screen mission header below the status bar. A shadowed headline string resource
 * sits at the top. A flexible spacer pushes a mission pill and the mission description to the
 * bottom. Every value shown comes from the UiMission passed in, and the pill's click action and
 * trailing icon are built from that same model.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import app.mission2.UiMission
import presentation.pillAction
import presentation.pillIcon
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

/**
 * Holds a single mission model. Each call to invoke recomposes the header from it.
 */
class HeaderContent(
    private val model: UiMission,
) {
    @Composable
    fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // fillMaxSize is what gives the weighted Spacer below room to grow. Without it, the column
        // would wrap its content and the pill would sit right under the title.
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Offset takes pixels, so the 4.dp offset is converted with the current density. At
            // density 2.0 this gives 8f, and the shadow falls 8px right and 8px down.
            val shadowOffset = with(LocalDensity.current) { 4.dp.toPx() }
            Text(
                text = stringResource(R.string.header_title),
                modifier =
                    Modifier
                        .padding(top = ThemeSizes.space48)
                        .padding(horizontal = ThemeSizes.space16),
                color = ThemeDefaults.colors.textPrimary,
                textAlign = TextAlign.Center,
                style =
                    ThemeDefaults.typography.headline.copy(
                        shadow =
                            Shadow(
                                color = Color.Black.copy(alpha = 0.5f),
                                offset = Offset(shadowOffset, shadowOffset),
                                blurRadius = 30f,
                            ),
                    ),
            )

            // A weighted Spacer in a Column takes all height the other children leave, which pins
            // the pill and description to the bottom edge.
            Spacer(Modifier.weight(1f))
            PillText(
                text = model.name,
                pillStyle = PillStyle.Mission,
                onClick = pillAction(model),
                trailingIcon = pillIcon(model),
            )
            // The description is spaced from the pill by textSpacing. It uses the body style in
            // the secondary color, setting it apart from the headline.
            Text(
                text =
                    model.description,
                modifier =
                    Modifier
                        .padding(top = ThemeSizes.textSpacing)
                        .padding(horizontal = ThemeSizes.space16),
                color = ThemeDefaults.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.typography.body,
            )
        }
    }
}
