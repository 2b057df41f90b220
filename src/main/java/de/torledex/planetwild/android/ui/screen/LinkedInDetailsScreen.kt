/*
 * Composes a details page: body text, two HTML-formatted paragraphs, an image and the given email
 * address, in a scrolling column under a top bar, with a call-to-action button pinned to the
 * bottom over a fading strip. The caller drives the overlays through a SendState. While it is
 * loading, a sheet shows a spinner, and once it is sent, a dialog confirms the send. A preview
 * wires this to local state and moves it from idle to sent two seconds after the button is
 * pressed.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.charlex.compose.material3.HtmlText
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.PrimaryButtonHeight
import de.torledex.planetwild.android.ui.Sheet as BottomSheet
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.SecondaryButton
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.NavigationTopBar as TopBar
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import de.torledex.planetwild.linkedin.SendState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Holds no state of its own: the caller owns status and must change it in response to the
 * callbacks for the overlays to change.
 */
@Composable
fun LinkedInDetailsScreen(
    email: String,
    status: SendState,
    onUpClick: () -> Unit,
    onCtaClick: () -> Unit,
    onSentDismiss: () -> Unit,
) {
    // The dialog is composed on every recomposition while status is SentState, so it stays visible
    // until the caller reacts to onSentDismiss by changing status.
    if (status == SendState.SentState) {
        PromptDialog(
            onDismissRequest = onSentDismiss,
            title = stringResource(R.string.linked_in_sent_dialog_title),
            message = stringResource(R.string.linked_in_sent_dialog_text),
        )
    }

    // Sheet visibility follows status directly: it is shown only while status is LoadingState.
    BottomSheet(
        showSheet = status == SendState.LoadingState,
        content = { CircularProgressIndicator() },
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme2.colors.background),
    ) {
        TopBar(
            onNavigationIconClick = onUpClick,
            title = stringResource(R.string.linked_in_top_bar_title),
        )
        // The Box lets the button strip below be aligned over the bottom of the scrolling column
        // instead of taking space after it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Space kept free below the scrolling content for the call-to-action button
            val contentPadding = Dimens.space48 * 2 + PrimaryButtonHeight.Large.value
            // Padding applied after verticalScroll pads the scrolled content, so the last line can
            // be scrolled up clear of the overlaid strip, whose height is the same contentPadding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = contentPadding),
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = Dimens.space12)
                        .padding(horizontal = Dimens.space24),
                    text = stringResource(R.string.linked_in_text_one),
                    color = AppTheme2.colors.text,
                    style = AppTheme2.typography.body,
                )
                // HtmlText is used so that markup inside these string resources is rendered rather
                // than shown as literal text.
                HtmlText(
                    modifier = Modifier
                        .padding(top = Dimens.space12)
                        .padding(horizontal = Dimens.space24),
                    text = stringResource(R.string.linked_in_text_two),
                    color = AppTheme2.colors.text,
                    style = AppTheme2.typography.body,
                )
                // No top padding here, so this paragraph follows the previous one directly.
                HtmlText(
                    modifier = Modifier
                        .padding(horizontal = Dimens.space24),
                    text = stringResource(R.string.linked_in_text_three),
                    color = AppTheme2.colors.text,
                    style = AppTheme2.typography.body,
                )
                // The null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    modifier = Modifier.padding(top = Dimens.space12).align(Alignment.CenterHorizontally),
                    painter = painterResource(id = R.drawable.linked_in),
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier
                        .padding(top = Dimens.space12)
                        .padding(horizontal = Dimens.space24),
                    text = stringResource(R.string.linked_in_text_four),
                    color = AppTheme2.colors.text,
                    style = AppTheme2.typography.body,
                )
                // The email is set apart from the body text by the primary colour and the
                // highlight style.
                Text(
                    modifier = Modifier
                        .padding(top = Dimens.space12)
                        .padding(horizontal = Dimens.space24),
                    text = email,
                    color = AppTheme2.colors.primary,
                    style = AppTheme2.typography.bodyHighlight,
                )
            }

            // The gradient is transparent at the strip's top edge and reaches the background
            // colour a quarter of the way down. For a strip of height h, content fades out over
            // the top 0.25h, and the lower 0.75h is fully opaque behind the button.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(contentPadding)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.25f to AppTheme2.colors.background,
                        ),
                    ),
            ) {
                // Centred vertically and horizontally within the strip reserved by contentPadding.
                SecondaryTextButton(
                    onClick = onCtaClick,
                    text = stringResource(R.string.linked_in_cta_text),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = Dimens.space24),
                )
            }
        }
    }
}

@Composable
fun LinkedInDetailsScreenPreview() {
    // Local state stands in for the caller, and writing status.value recomposes the screen.
    val status = remember { mutableStateOf<SendState>(SendState.IdleState) }
    val coroutineScope = rememberCoroutineScope()
    LinkedInDetailsScreen(
        email = "user@mail.example",
        status = status.value,
        onUpClick = {},
        onCtaClick = {
            coroutineScope.launch {
                // Status goes straight from IdleState to SentState, so the loading sheet does not
                // appear in this preview.
                delay(2.seconds)
                status.value = SendState.SentState
            }
        },
        onSentDismiss = {
            status.value = SendState.IdleState
        },
    )
}
