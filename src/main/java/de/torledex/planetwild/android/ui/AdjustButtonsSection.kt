/*
 * Renders a feedback block inside a Column: a centered title, a centered explanatory text in the
 * secondary color, then a row of two medium buttons that split the width equally. The caller
 * supplies both click handlers, and the function keeps no state of its own.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.space16
import app.theme.Dimens.space24
import app.theme.Dimens.space36
import app.theme.Dimens.space48
import app.theme.Dimens.space56
import app.theme.Dimens.space72

@Composable
fun ColumnScope.AdjustButtonsSection(onAdjustClick: () -> Unit, onHappyClick: () -> Unit) {
    // The title gets less horizontal padding (space36) than the body text (space56), so the body
    // wraps into a narrower, indented block under it.
    Text(
        text = stringResource(id = R.string.what_to_expect_did_it_make_sense),
        modifier = Modifier.align(Alignment.CenterHorizontally)
            .padding(top = space48)
            .padding(horizontal = space36),
        color = ThemeDefaults.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.title
    )
    Text(
        text = stringResource(id = R.string.what_to_expect_what_your_money_is),
        modifier = Modifier.align(Alignment.CenterHorizontally)
            .padding(top = space16)
            .padding(horizontal = space56),
        color = ThemeDefaults.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.body
    )
    // The bottom padding of space72 leaves the largest gap in this section below the buttons.
    Row(
        modifier = Modifier.padding(top = space24, bottom = space72)
            .padding(horizontal = space36),
        horizontalArrangement = Arrangement.spacedBy(space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this button overrides the style with OrangeWhite, so it looks different from the
        // confirm button, which keeps PrimaryButton's default style.
        PrimaryButton(
            onClick = onAdjustClick,
            text = stringResource(id = R.string.what_to_expect_adjust_subscription),
            modifier = Modifier.weight(1f),
            style = ButtonStyle.OrangeWhite,
            height = PrimaryButtonHeight.Medium
        )
        PrimaryButton(
            onClick = onHappyClick,
            text = stringResource(id = R.string.what_to_expect_all_good),
            modifier = Modifier.weight(1f),
            height = PrimaryButtonHeight.Medium
        )
    }
}
