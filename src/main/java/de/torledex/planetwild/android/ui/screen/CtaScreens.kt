/*
 * Draws a full-screen, centered prompt to log in or register so the user can follow the feed, with
 * an optional secondary text button under the primary one. The short CtaBanner overload forwards
 * to the full one with a no-op primary click and leaves onSecondaryClick at its default. Both
 * previews call that short form, with the secondary action off and then on, so they show layout
 * only and taps do nothing.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.TextButton as AppTextButton
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.TextButtonColor
import app.theme.AppTheme
import app.theme.Dimens

@Composable
fun CtaBanner(showSecondaryAction: Boolean = false) {
    // Named arguments are needed to reach the full overload: a call with only showSecondaryAction
    // would resolve back to this function and recurse.
    CtaBanner(showSecondaryAction = showSecondaryAction, onCtaClick = {})
}

/**
 * Full-screen call to action: an image, a title, a description, a primary button and,
 * if [showSecondaryAction] is set, a secondary text button.
 */
@Composable
fun CtaBanner(
    showSecondaryAction: Boolean,
    onCtaClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
) {
    // The background comes before systemBarsPadding, so the soft colour also fills behind the
    // status and navigation bars while the content is inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundSoft, RectangleShape)
            .systemBarsPadding(),
    ) {
        // Filling the Box and centering on both axes keeps the image, texts and buttons grouped in
        // the middle of the area inside the system bars.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_updates),
                contentDescription = null,
            )

            Text(
                text = stringResource(R.string.title_login_to_follow_feed),
                modifier = Modifier
                    .padding(horizontal = Dimens.spaceXLarge, vertical = Dimens.spaceMedium),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )

            // The two padding calls add up to a bottom gap of spaceLarge plus horizontal insets of
            // spaceXLarge, which separates the description from the button below.
            Text(
                text = stringResource(R.string.description_login_to_follow_feed),
                modifier = Modifier
                    .padding(bottom = Dimens.spaceLarge)
                    .padding(horizontal = Dimens.spaceXLarge),
                color = AppTheme.colors.descriptionTextColor,
                style = AppTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )

            // The lambda reads onCtaClick when tapped rather than passing it directly; the button
            // spans the width minus spaceLarge on each side.
            PrimaryButton(
                onClick = { onCtaClick() },
                text = stringResource(R.string.button_login_register),
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spaceLarge),
                trailingIcon = R.drawable.ic_arrow_right_white,
            )

            // When this is false nothing is emitted below the primary button, so the centered
            // group is shorter and shifts to stay in the middle.
            if (showSecondaryAction) {
                AppTextButton(
                    onClick = { onSecondaryClick() },
                    text = stringResource(R.string.button_login_secondary),
                    modifier = Modifier.padding(top = Dimens.paddingLarge),
                    colors = TextButtonColor.DefaultGrey,
                )
            }
        }
    }
}

@Composable
@Preview
fun CtaBannerPreview() {
    CtaBanner()
}

@Composable
@Preview
fun CtaBannerWithSecondaryActionPreview() {
    CtaBanner(showSecondaryAction = true)
}
