/*
 * Shows the survey's thank-you text centred on an opaque full-screen background. The whole screen
 * is wrapped in AnimatedFadeVisibility, which receives the visible flag.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import app.theme.AppTheme

/** The survey's thank-you, faded in over the whole screen while visible. */
@Composable
fun SurveyThankYouScreen(visible: Boolean, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, so callers may pass null.
    AnimatedFadeVisibility(visible, modifier ?: Modifier) {
        // The opaque background covers whatever lies beneath while the text is shown.
        Box(Modifier.fillMaxSize().background(AppTheme.colors.background), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.survey_thank_you), color = AppTheme.colors.onBackground, style = AppTheme.typography.title)
        }
    }
}
