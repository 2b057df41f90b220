/*
 * Draws the account-deletion screen from one UpdateCheckState value plus callbacks, and previews
 * it with local state. DeleteAccountContent keeps no state of its own. The caller moves status
 * between Idle, LastCheck, Loading and Error, and each value picks which overlay appears: a prompt
 * for Error, a confirm dialog for LastCheck, or an animated message for Loading. The scrollable
 * page beneath is drawn in every state. The preview wires up the full sequence: the primary button
 * sets LastCheck, the dialog's delete button sets Loading, and after one second status returns to
 * Idle.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.AnimatedMessageText
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.ConfirmDialog
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.TextButton
import de.torledex.planetwild.android.ui.TextButtonColor
import de.torledex.planetwild.settings.UpdateCheckState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import de.torledex.planetwild.android.DispatchAction

@Preview(showBackground = true)
@Composable
fun DeleteAccountPreview() {
    // This scope is tied to the preview's composition, so the pending delay is cancelled if the
    // preview leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered so the value survives recomposition; starting at Idle means the first frame shows
    // the plain page with no dialog or message.
    val status = remember { mutableStateOf<UpdateCheckState>(UpdateCheckState.Idle) }
    DeleteAccountContent(
        status = status.value,
        onUpClick = {},
        onConfirmClick = { status.value = UpdateCheckState.LastCheck },
        onKeepClick = {},
        onLastCheckDeleteClick = {
            // Simulates the deletion request, then returns to the idle state
            status.value = UpdateCheckState.Loading
            scope.launch {
                // Keeps status at Loading for one second, which is how long the deleting-account
                // message stays visible before the page returns to Idle.
                delay(1.seconds)
                status.value = UpdateCheckState.Idle
            }
        },
        onLastCheckDismiss = remember(status) { DispatchAction(status, 12) as () -> Unit },
        onErrorDismiss = {},
    )
}

/**
 * Stateless: each button only reports a click, so nothing visible changes unless the caller
 * updates status in response, for example setting LastCheck after onConfirmClick.
 */
@Composable
internal fun DeleteAccountContent(
    status: UpdateCheckState,
    onUpClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onKeepClick: () -> Unit,
    onLastCheckDeleteClick: () -> Unit,
    onLastCheckDismiss: () -> Unit,
    onErrorDismiss: () -> Unit,
) {
    // Status holds a single value, so the error prompt and the last-check dialog can never show at
    // the same time.
    if (status == UpdateCheckState.Error) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = stringResource(R.string.database_general_error_title),
            message = stringResource(R.string.account_general_error_text),
        )
    }

    // The first button only calls onConfirmClick. Deletion runs only from this dialog's confirm.
    if (status == UpdateCheckState.LastCheck) {
        ConfirmDialog(
            onDismissRequest = onLastCheckDismiss,
            title = stringResource(R.string.delete_account_last_check_title),
            message = stringResource(R.string.delete_account_last_check_text),
            onYesButtonClick = onLastCheckDeleteClick,
            yesButtonText = stringResource(R.string.delete_account_last_check_delete_button),
            yesButtonStyle = ButtonStyle.RedWhite,
        )
    }

    // Gets the Loading check as a flag on every composition instead of being wrapped in an if, so
    // a move away from Loading reaches the component as false.
    AnimatedMessageText(
        status == UpdateCheckState.Loading,
        stringResource(R.string.delete_account_deleting_account_text),
    )

    // The outer column fills the screen with the theme background and holds the top bar outside
    // the scrolling area, so the bar stays in place while the content below scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme2.colors.background, shape = RectangleShape),
    ) {
        NavigationTopBar(onNavigationIconClick = onUpClick)

        // Scrolling lets long translated texts fit on small screens, and navigationBarsPadding
        // keeps the last button clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(top = Dimens.verticalSpacing, bottom = Dimens.edgeSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.delete_account_title),
                modifier = Modifier.padding(horizontal = Dimens.textHorizontalPadding),
                color = AppTheme2.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.headline3,
            )

            Text(
                text = stringResource(R.string.delete_account_text),
                modifier = Modifier
                    .padding(top = Dimens.verticalSpacing)
                    .padding(horizontal = Dimens.textHorizontalPadding),
                color = AppTheme2.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.body16Regular,
            )

            // Starts the two-step flow only: it calls onConfirmClick, which the preview maps to
            // LastCheck, and deletes nothing itself.
            PrimaryButton(
                onClick = onConfirmClick,
                text = stringResource(R.string.delete_account_confirm_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.edgeSpacing)
                    .padding(horizontal = Dimens.edgeSpacing),
                style = ButtonStyle.OrangeWhite,
                leadingIcon = R.drawable.ic_delete,
            )

            Text(
                text = stringResource(R.string.delete_account_irreversible_text),
                modifier = Modifier
                    .padding(top = Dimens.verticalSpacing)
                    .padding(horizontal = Dimens.textHorizontalPadding),
                color = AppTheme2.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.utility14Regular,
            )
            // A separate way out from onUpClick, so the caller can treat declining the deletion
            // differently from plain back navigation.
            TextButton(
                onClick = onKeepClick,
                text = stringResource(R.string.delete_account_keep_button),
                colors = TextButtonColor.Green,
            )
        }
    }
}
