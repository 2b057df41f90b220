/*
 * Builds modal dialogs that share one frame: PromptScaffold opens a Dialog and hands the title,
 * message and button content to TitledSection. PromptDialog fills that content with a single
 * full-width button. ConfirmDialog fills it with a no/yes PromptButtonRow. Both send the dialog's
 * own dismissal to onDismissRequest, and their button callbacks default to that same handler.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import de.torledex.planetwild.android.R

@Composable
fun PromptDialog(
        onDismissRequest: () -> Unit,
        title: String, message: String, onClick: () -> Unit = onDismissRequest,
        text: String = stringResource(R.string.ok),
        style: ButtonStyle = ButtonStyle.GreyBlue,
) {
    PromptScaffold(
            onDismissRequest = onDismissRequest, title = title,
            message = message
    ) {
        // Only GreenWhite gets the default elevation; every other style passes null, so the
        // default GreyBlue button is drawn with no elevation.
        val elevation = when (style) {
            ButtonStyle.GreenWhite -> ButtonStyle.defaultElevation()
            else -> null
        }
        PrimaryButton(
                onClick = onClick,
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = style,
                height = PrimaryButtonHeight.Medium,
                elevation = elevation
        )
    }
}

@Composable
fun ConfirmDialog(
        onDismissRequest: () -> Unit,
        title: String,
        message: String,
        onYesButtonClick: () -> Unit,
        yesButtonText: String,
        yesButtonStyle: ButtonStyle,
        onNoButtonClick: () -> Unit = onDismissRequest,
        noButtonText: String = stringResource(R.string.no),
        noButtonStyle: ButtonStyle = ButtonStyle.GreyGrey,
) {
    PromptScaffold(onDismissRequest = onDismissRequest, title = title, message = message
    ) {
        // PromptButtonRow returns a composable that is invoked at once inside the dialog column,
        // with the no-button arguments passed first.
        PromptButtonRow(onNoButtonClick, noButtonText, noButtonStyle, onYesButtonClick,
                yesButtonText, yesButtonStyle)()
    }
}

@Composable
internal fun PromptScaffold(
        onDismissRequest: () -> Unit,
        title: String,
        message: String,
        content: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, content = { TitledSection(title,
            message, content = content) })
}
