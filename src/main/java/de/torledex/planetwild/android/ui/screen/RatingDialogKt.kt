/*
 * Builds a full-screen follow-up screen whose texts and buttons depend on a nullable rating flag.
 * The two previews call RatingDialog, which passes fixed sample data and no-op callbacks into
 * RatingDialogContent, where all the layout lives. A top bar sits above a scrolling column holding
 * an illustration, a title, a card with a message bubble over a background image, and a two-button
 * row. true picks the helpful texts, false the not-helpful texts, and null leaves every text empty
 * and hides the buttons.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.MessageDialog
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.TitledTopBar
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens.space48
import app.theme.Dimens.space24
import app.theme.Dimens.spaceMedium
import app.theme.Dimens.cornerRadius
import mission.MissionDetails

@Composable
@Preview
fun RatingDialogPreview() {
    // Uses the default start of false, so the not-helpful texts are shown and the submit button
    // has no icon.
    RatingDialog()
}

@Composable
@Preview
fun RatingDialogPreviewVisible() {
    // Shows the helpful variant, where the submit button also carries the share icon.
    RatingDialog(start = true)
}

@Composable
fun RatingDialog(start: Boolean = false) {

    // A non-null Boolean is always passed here, so the button row always appears; both callbacks
    // do nothing when clicked.
    RatingDialogContent(rating = start, missionDetails = MissionDetails.Default, onCtaClick = {}, onDismissClick = {})

}

/**
 * missionDetails is read only inside the submit button's click handler, to decide whether a
 * permission request is started.
 */
@Composable
fun RatingDialogContent(rating: Boolean?, missionDetails: MissionDetails?,
                        onCtaClick: () -> Unit, onDismissClick: () -> Unit) {
    val colorScheme = AppTheme2.colorScheme

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorScheme.background)

    ) {
        TitledTopBar(
            title = stringResource(R.string.rating_title)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .padding(bottom = space48),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.rating_plant_tree),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = space24)
            )
            // A null rating gives an empty string, so the Text keeps its padding but shows
            // nothing.
            val title = when (rating) {
                true -> stringResource(R.string.helpful_title)
                false -> stringResource(R.string.not_helpful_title)
                else -> ""
            }
            Text(
                title,
                modifier = Modifier
                    .padding(top = space24)
                    .padding(horizontal = spaceMedium),
                color = colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = AppTheme2.titleStyle
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spaceMedium)
                    .padding(horizontal = space24)
            ) {
                Image(
                    painter = painterResource(R.drawable.rating_card_background),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadius))
                        .fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
                // Same three-way choice as the title, applied to the bubble's body text.
                val subtitle = when (rating) {
                    true -> stringResource(R.string.helpful_text)
                    false -> stringResource(R.string.not_helpful_text)
                    else -> ""
                }
                // Becomes the bubble's button label; for example, rating false gives the rating_no
                // string and null gives an empty label.
                val positive = when (rating) {
                    true -> stringResource(R.string.rating_yes)
                    false -> stringResource(R.string.rating_no)
                    else -> ""
                }
                // BiasAlignment(0f, 0.3f) centres the bubble horizontally and places it somewhat
                // below the card's vertical centre, because bias runs from -1 at the top to 1 at
                // the bottom.
                MessageDialog(
                    text = subtitle,
                    buttonText = positive,
                    modifier = Modifier
                        .align(BiasAlignment(0f, 0.3f))
                        .padding(horizontal = 18.dp),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Inside this block rating is smart-cast to a non-null Boolean, which lets the icon
            // choice below test it directly.
            if (rating != null) {
                Row(
                    modifier = Modifier
                        .padding(top = space48)
                        .padding(horizontal = space24),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Both buttons take weight 1f, so they split the row width equally, with the 6
                    // dp gap from spacedBy between them.
                    PrimaryButton(onClick = { onDismissClick() },
                        text = stringResource(R.string.rating_later),
                        modifier = Modifier.weight(1f),
                        style = ButtonStyle.GreyBlue)

                    val permissionState = com.google.accompanist.permissions.a()
                    // The permission request runs only when missionDetails is null; onCtaClick
                    // runs on every click, after the request call whenever one is made.
                    PrimaryButton(onClick = {
                            if (missionDetails == null) {
                                permissionState.launchPermissionRequest()
                            }
                            onCtaClick()
                        },
                        text = stringResource(R.string.submit_btn),
                        modifier = Modifier.weight(1f),
                        icon = if (rating) R.drawable.ic_share else null,
                    )
                }
            }
        }
    }
}
