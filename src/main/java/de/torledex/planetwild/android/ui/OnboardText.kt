/*
 * Places a centered Spinner above a centered line of text inside a column, using the theme's
 * onBackground color and setupText style. The text keeps clear of the navigation bar through the
 * imported alias j, which is navigationBarsPadding.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding as j
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

@Composable
fun ColumnScope.OnboardText(text: String) {
    // The spinner has 48 of spacing above it and 16 below it, between the spinner and the text.
    Spinner(Modifier.padding(top = Dimens.space48, bottom = Dimens.space16).align(Alignment.CenterHorizontally))
    // The 72 bottom padding is applied before the navigation bar inset, so the two add up beneath
    // the text.
    Text(
        text = text,
        modifier = Modifier.padding(bottom = Dimens.space72).align(Alignment.CenterHorizontally).j(),
        color = AppTheme2.colors.onBackground,
        style = AppTheme2.setupText,
    )
}
