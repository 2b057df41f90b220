/*
 * Renders the waiting screen shown after a sign-in link has been emailed, driven only by the
 * caller's address, status and callbacks. A status animation and, for an Error status, a failure
 * dialog are emitted above a scrolling column. The column repeats the address in bold inside a
 * sentence, offers a cancel action and ends with a help link. The help link hands on a subject and
 * a body built from ContactDetails, both resolved during composition. A preview wires the screen
 * to local state and fakes a status cycle through Done and back to Idle.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PairChangeListener
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.SecondaryTextButton as SecondaryButton
import de.torledex.planetwild.android.ui.TextButton
import de.torledex.planetwild.auth.MagicLinkStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import model.ContactDetails
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.fontBold
import app.theme.AppTheme.typography as Typography

/**
 * Holds no state of its own: a status change arrives as a recomposition with a new status, and
 * each user action is forwarded through one of the lambdas.
 */
@Composable
internal fun MagicLinkScreen(
    email: String,
    status: MagicLinkStatus,
    emailContent: ContactDetails,
    onCtaClick: () -> Unit,
    onHelpEmailClick: PairChangeListener,
    onErrorDismiss: () -> Unit,
    onUpClick: () -> Unit,
) {
    // Emitted first and for every status value, not only Error.
    AnimatedMagicLinkStatus(
        status = status,
    )

    // The dismiss callback is passed through unchanged, so moving status away from Error is up to
    // the caller.
    if (status is MagicLinkStatus.Error) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = stringResource(R.string.sign_in_failed),
            message = stringResource(R.string.error_sign_in),
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface),
    ) {
        NavigationTopBar(
            onNavigationIconClick = { onUpClick() },
            title = stringResource(R.string.title_email_confirmation),
        )
        // Padding comes after verticalScroll, so the insets and spacing sit inside the scrolled
        // content rather than around the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .padding(horizontal = Dimens.space36)
                .padding(bottom = Dimens.space24),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the matching spacer below, this splits leftover height evenly, centring the
            // middle block and pushing the help text down when content is shorter than the screen.
            Spacer(Modifier.weight(1f))

            Image(
                painter = painterResource(R.drawable.ic_envelope),
                contentDescription = null,
            )

            Text(
                text = stringResource(R.string.magic_link_email_sent),
                modifier = Modifier.padding(vertical = Dimens.space16),
                color = AppTheme.colors.onSurface,
                style = Typography.h2,
            )

            Text(
                text = buildAnnotatedString {
                    val preText = stringResource(
                        R.string.magic_link_email_sent_to_address_template,
                        email,
                    )

                    // Highlight the address inside the sentence
                    val emailIndex = preText.indexOf(email)

                    append(preText)
                    addStyle(
                        style = SpanStyle(
                            color = AppTheme.colors.onSurface,
                            fontFamily = fontBold,
                        ),
                        start = emailIndex,
                        end = emailIndex + email.length,
                    )
                },
                modifier = Modifier
                    .padding(bottom = Dimens.space16),
                color = AppTheme.colors.secondary,
                style = Typography.body1,
                textAlign = TextAlign.Center,
            )

            SecondaryButton(
                onClick = { onCtaClick() },
                text = stringResource(R.string.cancel_login),
            )

            Spacer(Modifier.weight(1f))

            Text(
                text = stringResource(R.string.email_not_arrived),
                color = AppTheme.colors.secondary,
                style = Typography.caption,
            )

            // stringResource is composable and cannot run inside onClick, so subject and body are
            // resolved here and captured by the lambda below.
            val subject = stringResource(R.string.magic_link_mail_issue_subject)
            // Arguments must follow the template's placeholder order: version name, OS version,
            // device, manufacturer.
            val body = stringResource(
                R.string.magic_link_mail_issue_body_template,
                emailContent.versionName,
                emailContent.osVersion,
                emailContent.device,
                emailContent.manufacturer,
            )

            TextButton(
                onClick = { onHelpEmailClick.onPairChanged(subject, body) },
                text = stringResource(R.string.write_an_email_to_us),
            )
        }
    }
}

@Preview(
    showBackground = true,
)
@Composable
internal fun MagicLinkScreenPreview() {
    val scope = rememberCoroutineScope()
    // Local state stands in for the caller's status so the preview is interactive.
    var status by remember { mutableStateOf<MagicLinkStatus>(MagicLinkStatus.Idle) }

    MagicLinkScreen(
        email = stringResource(R.string.your_email),
        status = status,
        emailContent = ContactDetails(
            versionName = "",
            osVersion = "",
            device = "",
            manufacturer = "",
        ),
        onCtaClick = {
            // Simulate a sign-in that completes and then resets
            scope.launch {
                // Cancel waits one second, shows Done for 1.5 seconds, then returns to Idle; Error
                // never occurs here.
                delay(1.seconds)

                status = MagicLinkStatus.Done(
                    greetingName = "Your name",
                )

                delay(1.5.seconds)

                status = MagicLinkStatus.Idle
            }
        },
        onHelpEmailClick = { _, _ -> },
        onErrorDismiss = {},
        onUpClick = {},
    )
}
