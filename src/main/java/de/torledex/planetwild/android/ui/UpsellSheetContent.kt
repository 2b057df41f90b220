/*
 * Lays out an upsell sheet as a centred column: the given title, a fixed body text, a full-width
 * call-to-action button and a dismiss text button. Both buttons only invoke their callbacks, so
 * closing the sheet or navigating is left to the caller.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.Dimens
import de.torledex.planetwild.android.R

/**
 * The sheet offered to a non-member who reaches a members' feature: its [title] names the
 * feature, the call to action leads on to membership and the other button closes the sheet.
 */
@Composable
fun UpsellSheetContent(title: String, onDismiss: () -> Unit, onCtaClick: () -> Unit) {
    // Centre alignment affects only children narrower than the column. The call-to-action fills
    // the width, so it is not moved.
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.space24),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.headline3, textAlign = TextAlign.Center)
        Text(
            text = stringResource(R.string.upsell_sheet_body),
            modifier = Modifier.padding(top = Dimens.space12),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body16Regular,
            textAlign = TextAlign.Center,
        )
        // Default size gives a 48dp minimum height. The top padding comes before fillMaxWidth, so
        // the 24dp gap lies outside the button.
        SecondaryButton(
            onClick = onCtaClick,
            modifier = Modifier.padding(top = Dimens.space24).fillMaxWidth(),
            size = SecondaryButtonSize.Default,
            style = ButtonStyle.BlueWhite,
        ) { Text(text = stringResource(R.string.upsell_sheet_cta)) }
        TextButton(onClick = onDismiss, text = stringResource(R.string.upsell_sheet_dismiss), modifier = Modifier.padding(top = Dimens.space8))
    }
}
