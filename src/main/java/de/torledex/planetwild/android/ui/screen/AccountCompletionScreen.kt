/*
 * Shows a single centred headline on a full-screen background, plus a preview that renders it. The
 * screen takes no parameters and sends no events, so whatever moves the user on happens outside
 * it.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import theme.ThemeDefaults
import theme.ThemeSizes

/** The "all set" screen shown while the account completion leads on to the app. */
@Composable
fun AccountCompletionScreen() {
    // The horizontal padding keeps the centred text off the screen edges when it wraps. The centre
    // arrangement places it in the middle of the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeDefaults.colors.background)
            .padding(horizontal = ThemeSizes.space24),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.account_completion_title),
            color = ThemeDefaults.colors.textPrimary,
            style = ThemeDefaults.typography.headline3,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AccountCompletionScreenPreview() {
    AccountCompletionScreen()
}
