/*
 * Lays out a delete-confirmation body inside a caller's Column: a centered heading, a centered
 * message and a row holding cancel and confirm buttons. The heading always comes from a fixed
 * string resource, while the caller's message fills the second text. Both button clicks go
 * straight to the caller's lambdas, so closing the sheet or carrying out the delete is up to the
 * caller.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

/**
 * The ColumnScope receiver is needed because both texts call align(), which only exists inside a
 * column.
 */
@Composable
fun ColumnScope.ConfirmationSheet(
    message: String,
    onCancelClick: () -> Unit,
    onCtaClick: () -> Unit
) {
    // The heading gets 36 horizontal padding against the message's 56, so the message wraps within
    // a narrower band.
    Text(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = ThemeSizes.space48)
            .padding(horizontal = ThemeSizes.space36),
        text = stringResource(R.string.Delete_WildList_Confirm_Message),
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.headline3,
        color = ThemeDefaults.colors().titleText
    )
    Text(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = ThemeSizes.space16)
            .padding(horizontal = ThemeSizes.space56),
        text = message,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.body16Regular,
        color = ThemeDefaults.colors().darkGrey
    )
    Row(
        modifier = Modifier
            .padding(top = ThemeSizes.space24, bottom = ThemeSizes.space72)
            .padding(horizontal = ThemeSizes.space36),
        horizontalArrangement = Arrangement.spacedBy(ThemeSizes.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons take weight(1f), so they split the row width evenly after the 16 spacing
        // between them.
        PrimaryButton(
            onClick = onCancelClick,
            text = stringResource(id = R.string.Cancel),
            modifier = Modifier.weight(1f),
            style = ButtonStyle.GreyGrey,
            height = PrimaryButtonHeight.Medium,
        )
        // No style is passed here, so the confirm button uses PrimaryButton's default style.
        PrimaryButton(
            onClick = onCtaClick,
            text = stringResource(id = R.string.Delete_WildList_Confirm),
            leadingIcon = R.drawable.ic_bin,
            modifier = Modifier.weight(1f),
            height = PrimaryButtonHeight.Medium,
        )
    }
}
