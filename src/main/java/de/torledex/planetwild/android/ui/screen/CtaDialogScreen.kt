/*
 * Builds a full-screen call-to-action dialog: a title bar above a scrolling column with an image,
 * HTML-formatted text and an icon, and a two-button bar fixed to the bottom and drawn over that
 * column. The column gets bottom padding equal to the bar's height, so its last item can scroll
 * clear of the buttons. No state is kept beyond the scroll position, and both button clicks go
 * straight to the caller's callbacks. A preview wires those callbacks to console output.
 */
@file:JvmName("CtaDialogScreen")

package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import de.charlex.compose.material3.HtmlText
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.PrimaryButtonHeight
import de.torledex.planetwild.android.ui.TitledTopBar
import app.theme.AppTheme
import app.theme.Dimens

/**
 * The dialog does not close or navigate by itself; whatever should happen on either button is up
 * to the two lambdas passed in.
 */
@Composable
fun CtaDialog(onDismissClick: () -> Unit, onCtaClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        TitledTopBar(title = stringResource(R.string.screen_cta_dialog_title))
        // A Box is used so the button bar can overlap the scrolling content; the bar is declared
        // after the column, so it is drawn on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Height of the button bar at the bottom
            val buttonBarHeight = 2 * Dimens.grid_6 + PrimaryButtonHeight.Large.value
            // The padding comes after verticalScroll, so it sits inside the scrollable area and
            // adds blank space at the end of the content. Without it the bar would permanently
            // cover the last item.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    // Space for buttons
                    .padding(bottom = buttonBarHeight),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.placeholder_cta_image),
                    contentDescription = null,
                    modifier = Modifier.padding(top = Dimens.grid_3)
                )
                // HtmlText renders the markup in the string resource, so styling lives in the
                // resource rather than in this code.
                HtmlText(
                    modifier = Modifier
                        .padding(
                            top = Dimens.grid_3,
                            start = Dimens.grid_6,
                            end = Dimens.grid_6
                        ),
                    text = stringResource(id = R.string.screen_cta_dialog_text),
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_main_missions),
                    contentDescription = null,
                    modifier = Modifier.padding(top = Dimens.grid_4_half)
                )
            }
            // Buttons over a fade from transparent to the background
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(buttonBarHeight)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.25f to AppTheme.colors.background
                        )
                    )
            ) {
                // This grid_6 top padding is one of the two grid_6 terms in buttonBarHeight, which
                // leaves the other grid_6 as space below the buttons; changing one without the
                // other shifts the buttons within the bar.
                Row(
                    modifier = Modifier
                        .padding(
                            top = Dimens.grid_6,
                            start = Dimens.grid_3,
                            end = Dimens.grid_3,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons have weight 1f, so they split the row's width equally after the
                    // grid_3 side padding and the 6dp gap. This one uses the GreyBlue style, while
                    // the CTA button keeps PrimaryButton's default style.
                    PrimaryButton(
                        onClick = onDismissClick,
                        text = stringResource(R.string.screen_cta_button_dismiss),
                        modifier = Modifier
                            .weight(1f),
                        style = ButtonStyle.GreyBlue
                    )
                    PrimaryButton(
                        onClick = onCtaClick,
                        text = stringResource(id = R.string.screen_cta_button_cta),
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * The preview only prints to the console on each click, so it shows the layout without any
 * navigation.
 */
@Preview
@Composable
fun CtaDialogPreview() {
    CtaDialog(
        onDismissClick = {
            println("Dismiss Clicked")
        },
        onCtaClick = {
            println("CTA Clicked")
        }
    )
}
