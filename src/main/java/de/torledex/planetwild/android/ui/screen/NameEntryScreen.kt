/*
 * Renders an onboarding step where the user types a first and a last name and then confirms with a
 * call-to-action button. All state is hoisted: the names, their validity flags and the visibility
 * of the dialog and sheet come in as parameters, and every edit or click goes back out through a
 * callback. NameEntryScreen stacks an error dialog, a header and a bottom sheet, then hands the
 * form to NameEntryContent. Keyboard flow runs from the focused first-name field to the last-name
 * field, and from there to the call-to-action.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import de.torledex.planetwild.android.R
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.ValidatedTextField
import de.torledex.planetwild.android.ui.Sheet as showBottomSheet
import onboarding.OnboardingHeader
import strings.localizedString
import app.theme.AppTheme2
import app.theme.Dimens

/**
 * The caller owns showError and isSheetVisible, so the dialog and sheet stay up until the caller
 * flips those flags in response to the callbacks.
 */
@Composable
fun NameEntryScreen(
    firstName: String,
    lastName: String,
    isFirstNameValid: Boolean,
    isLastNameValid: Boolean,
    headingRes: Int,
    ctaLabelRes: Int,
    ctaIconRes: Int?,
    sheetTitleRes: Int,
    showError: Boolean,
    showHeader: Boolean,
    isSheetVisible: Boolean,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCtaClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    nameGrid: @Composable () -> Unit,
) {
    // The dialog exists only while showError is true. Dismissing it just calls onErrorDismiss, so
    // the caller must clear showError or the dialog reappears on the next recomposition.
    if (showError) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = localizedString(2131820776),
            message = localizedString(2131820775),
        )
    }

    OnboardingHeader(showHeader)

    showBottomSheet(
        showSheet = isSheetVisible,
        skipPartialExpansion = false,
    ) {
        // TitledSheetContent returns something that is invoked with the sheet lambda's receiver,
        // passing that receiver on unchanged.
        TitledSheetContent(sheetTitleRes)(this)
    }

    NameEntryContent(
        firstName = firstName,
        lastName = lastName,
        isFirstNameValid = isFirstNameValid,
        isLastNameValid = isLastNameValid,
        headingRes = headingRes,
        ctaLabelRes = ctaLabelRes,
        ctaIconRes = ctaIconRes,
        onFirstNameChange = onFirstNameChange,
        onLastNameChange = onLastNameChange,
        onCtaClick = onCtaClick,
        nameGrid = nameGrid,
    )
}

/**
 * Stateless form body. Validity is computed by the caller and only read here, to gate the button
 * and the hardware Enter shortcut.
 */
@Composable
fun NameEntryContent(
    firstName: String,
    lastName: String,
    isFirstNameValid: Boolean,
    isLastNameValid: Boolean,
    headingRes: Int,
    ctaLabelRes: Int,
    ctaIconRes: Int?,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCtaClick: () -> Unit,
    nameGrid: @Composable () -> Unit,
) {
    // remember keeps one requester across recompositions. Without it, a new requester would be
    // created each time and would no longer match the one attached to the field.
    val initialFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Focus the first-name field when the screen opens
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this composable enters composition, after the
        // focusRequester modifier below is attached, so the first-name field receives focus.
        initialFocusRequester.requestFocus()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = AppTheme2.colors().background,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // nameGrid sits outside the scrolling column, so it does not scroll or shift with the
        // keyboard.
        nameGrid()
        // verticalScroll together with imePadding lets the fields and button scroll above the soft
        // keyboard instead of being covered by it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(bottom = Dimens.space36),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = localizedString(headingRes),
                style = AppTheme2.typography.headline,
                color = AppTheme2.colors().text,
                modifier = Modifier.padding(vertical = Dimens.space16),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(horizontal = Dimens.space24),
            ) {
                ValidatedTextField(
                    value = firstName,
                    label = localizedString(R.string.onboarding_first_name_label),
                    null,
                    onValueChange = onFirstNameChange,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(initialFocusRequester)
                        .onKeyEvent { event -> (event.key == Key.Enter || event.key == Key.Tab) && focusManager.moveFocus(FocusDirection.Next) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        autoCorrectEnabled = false,
                        imeAction = ImeAction.Next,
                    ),
                    singleLine = true,
                    isValid = isFirstNameValid,
                )
                ValidatedTextField(
                    value = lastName,
                    label = localizedString(R.string.onboarding_last_name_label),
                    null,
                    onValueChange = onLastNameChange,
                    modifier = Modifier
                        .weight(1f)
                        .onKeyEvent { event -> (event.key == Key.Enter).also { if (it && event.type == KeyEventType.KeyDown && isFirstNameValid && isLastNameValid) onCtaClick() } },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        autoCorrectEnabled = false,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onCtaClick() }),
                    singleLine = true,
                    isValid = isLastNameValid,
                )
            }
            // The button is enabled only when both isFirstNameValid and isLastNameValid are true.
            // For example, a valid first name with an invalid last name leaves it disabled.
            PrimaryButton(
                text = localizedString(ctaLabelRes),
                onClick = onCtaClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space24)
                    .padding(top = Dimens.space16),
                enabled = isFirstNameValid && isLastNameValid,
                leadingIcon = ctaIconRes,
            )
        }
    }
}
