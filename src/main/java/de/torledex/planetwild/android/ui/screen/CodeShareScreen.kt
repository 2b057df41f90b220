/*
 * Renders a full-screen, translucent overlay that shows a score code and lets the user copy or
 * share it. Every click goes back to the caller: the up arrow calls onUpClick, the copy button
 * calls onCopyClick and flips its own label, and the text button hands a formatted message
 * containing the code to onShareClick. The screen itself copies and shares nothing; the only state
 * it holds is the copy-button label flag.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.charlex.compose.material3.HtmlText
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.SecondaryButton
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.surface
import app.theme.AppTheme
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import app.theme.AppTheme.typography as Typography

/**
 * code is shown as the headline text and is also substituted into the share_code_text string that
 * gets shared.
 */
@Composable
fun showCodeShare(
    code: String,
    onUpClick: () -> Unit,
    onCopyClick: () -> Unit,
    onShareClick: (code: String) -> Unit
) {

    // Everything below reads colors and typography through AppTheme2 and Typography, which are
    // aliases of the same AppTheme imported above.
    AppTheme(true) {
        // The background is 90% opaque so whatever lies beneath stays faintly visible, and the
        // empty clickable without indication consumes taps so they do not fall through to that
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme2.colors.background.copy(alpha = 0.9F))
                .clickable(interactionSource = null, indication = null) { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar is transparent so the translucent overlay color shows behind it.
            NavigationTopBar(
                onNavigationIconClick = onUpClick,
                title = stringResource(R.string.send_score),
                color = Color.Transparent
            )
            // The inner column scrolls when its content is taller than the screen;
            // navigationBarsPadding plus the bottom space keeps the share button clear of the
            // system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(bottom = Dimens.space4Dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Clip comes after padding, so the rounded corners apply to the inset image rather
                // than to the full width.
                Image(
                    painter = painterResource(R.drawable.progress_card_icon),
                    contentDescription = stringResource(R.string.share_code_card_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space16Dp)
                        .clip(RoundedCornerShape(Dimens.space8Dp)),
                    contentScale = ContentScale.FillWidth,
                )

                // HtmlText interprets the markup inside the share_code_info resource instead of
                // showing it as literal text.
                HtmlText(
                    modifier = Modifier
                        .padding(top = Dimens.space24)
                        .padding(horizontal = Dimens.space4Dp),
                    text = stringResource(R.string.share_code_info),
                    color = AppTheme2.colors.text,
                    textAlign = TextAlign.Center,
                    style = Typography.paragraph
                )
                Text(
                    text = stringResource(R.string.share_code),
                    modifier = Modifier
                        .padding(top = Dimens.space24)
                        .padding(horizontal = Dimens.space4Dp),
                    color = AppTheme2.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = Typography.body16Regular
                )
                // Modifier order matters here: the outer padding insets the box, surface draws the
                // rounded border, and the later paddings space the code and button inside that
                // border; SpaceBetween pushes the code left and the button right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space16)
                        .padding(horizontal = Dimens.space4Dp)
                        .surface(
                            shape = RoundedCornerShape(Dimens.cornerRadius),
                            border = BorderStroke(1.dp, AppTheme2.colors.border)
                        )
                        .padding(vertical = Dimens.space16)
                        .padding(start = Dimens.space4Dp, end = Dimens.space24),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = code,
                        color = AppTheme2.colors.primary,
                        style = Typography.headline3,
                    )

                    // Remembered per composition, so after the first copy the label stays on its
                    // clicked text until the screen leaves composition; repeated clicks keep
                    // calling onCopyClick.
                    var shareCodeClicked by remember { mutableStateOf(false) }

                    SecondaryButton(
                        onClick = {
                            shareCodeClicked = true
                            onCopyClick()
                        },
                        size = SecondaryButtonSize.Small,
                        style = ButtonStyle.GreyGrey,
                    ) {
                        Text(
                            text = if (shareCodeClicked) stringResource(
                                R.string.share_score_code_button_clicked
                            )
                            else stringResource(R.string.share_score_code_button)
                        )
                    }
                }

                // Resolved during composition because stringResource is composable and cannot be
                // called from inside the onClick lambda; with the preview's code JB5E7D, that
                // value is substituted into share_code_text.
                val messageText = stringResource(R.string.share_code_text, code)
                // onShareClick receives the whole formatted message, not the raw code, even though
                // its parameter is named code.
                SecondaryTextButton(
                    onClick = { onShareClick(messageText) },
                    text = stringResource(R.string.share_code_button),
                    modifier = Modifier.padding(top = Dimens.space24)
                )
            }
        }
    }
}

/**
 * The preview passes a sample code and no-op callbacks; the trailing lambda fills onShareClick.
 */
@Composable
@Preview
fun previewCodeShare() = showCodeShare(
    "JB5E7D",
    {},
    {}
) { }
