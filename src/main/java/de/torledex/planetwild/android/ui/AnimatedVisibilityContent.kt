/*
 * Draws a full-screen splash of the logo icon above a centered welcome line, meant as the body of
 * an AnimatedVisibility block. The column fills the screen and paints the theme background first.
 * It then insets by safe drawing padding, so the colour reaches every edge while the icon and text
 * stay clear of system bars and cutouts. AnimatedVisibilityHolder wraps it as a lambda that
 * receives the scope.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.R

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Dimens as ThemeSizes
import app.theme.AppTheme as ThemeDefaults

object AnimatedVisibilityContent {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
                                 // Background comes before safeDrawingPadding, so only the
                                 // children are inset; in the other order the inset areas would
                                 // stay unpainted.
                                 Column(modifier = Modifier.fillMaxSize()
                                     .background(color = ThemeDefaults.colors.background, shape = RectangleShape)
                                     .safeDrawingPadding(),
                                     verticalArrangement = Arrangement.Center,
                                     horizontalAlignment = Alignment.CenterHorizontally) {
                                     // The logo has a null contentDescription, so screen readers
                                     // skip it and announce only the welcome text.
                                     Icon(painter = painterResource(id = R.drawable.ic_logo_logo),
                                         contentDescription = null,
                                         modifier = Modifier.size(48.dp),
                                         tint = ThemeDefaults.colors.primary,)

                                     // Top space16 separates the text from the icon, and
                                     // horizontal space40 keeps wrapped centered lines away from
                                     // the screen edges.
                                     Text(text = stringResource(R.string.welcome_message)
                                         , modifier = Modifier.padding(top = ThemeSizes.space16)
                                             .padding(horizontal = ThemeSizes.space40)
                                         , color = ThemeDefaults.colors.onBackground,
                                         textAlign = TextAlign.Center,
                                         style = ThemeDefaults.typography.titleMedium)
                                 }
    }
}
