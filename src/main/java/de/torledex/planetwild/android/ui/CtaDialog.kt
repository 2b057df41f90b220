/*
 * Shows a full-width modal dialog with a header image, a centred headline and body, a primary
 * call-to-action button and a cancel text button. The caller owns visibility: the dialog stays on
 * screen for as long as ShowCtaDialog is composed. So onDismissRequest and onCtaClick must be what
 * removes it from composition. The call-to-action button does not dismiss the dialog by itself.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.dialogCornerSize
import app.theme.Dimens.space12
import app.theme.Dimens.space16
import app.theme.Dimens.space24
import app.theme.Dimens.space4
import de.torledex.planetwild.android.ui.surface as shapedBackground

@Composable
fun ShowCtaDialog(
    onDismissRequest: () -> Unit,
    onCtaClick: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Modifier order matters here. The rounded background is applied before the bottom
        // padding, so the space12 gap under the cancel button is still painted in the surface
        // colour and stays inside the rounded shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shapedBackground(RoundedCornerShape(dialogCornerSize), ThemeDefaults.colors.surface)
                .padding(bottom = space12),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // FillWidth scales the image to the dialog width and keeps its aspect ratio, so the
            // header's height follows the drawable's proportions.
            Image(
                painter = painterResource(id = R.drawable.img_planet_wild_test_squad),
                contentDescription = stringResource(id = R.string.test_squad_title),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Text(
                text = stringResource(id = R.string.test_squad_dialog_headline),
                modifier = Modifier
                    .padding(top = space12)
                    .padding(horizontal = space24),
                color = ThemeDefaults.colors.onSurface,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.typography.headline3,
            )

            // The body uses a literal 32.dp side inset rather than a theme dimension.
            Text(
                text = stringResource(id = R.string.test_squad_dialog_body),
                modifier = Modifier
                    .padding(top = space12)
                    .padding(horizontal = 32.dp),
                color = ThemeDefaults.colors.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.typography.body16Regular,
            )

            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = space12)
                    .padding(horizontal = space16),
                onClick = onCtaClick,
                text = stringResource(id = R.string.coming_soon),
                height = PrimaryButtonHeight.Medium,
            )

            // Cancel reuses onDismissRequest, so it behaves the same as a back press or a tap
            // outside the dialog.
            TextButton(
                modifier = Modifier
                    .padding(top = space4)
                    .padding(horizontal = space16),
                onClick = onDismissRequest,
                text = stringResource(id = R.string.test_squad_cancel),
            )
        }
    }
}
