/*
 * The email step of sign-in or sign-up: a stateless composable draws the form, and a wrapper adds
 * a dialog and sheets chosen by the AuthState value it is given. The caller owns the email text,
 * its validity and the status, and each user action goes back out through a callback.
 * AuthenticationScreen maps status to an error dialog, a loading indicator with a loading sheet,
 * or a sign-up suggestion sheet, then draws AuthenticationContent. A preview uses local state to
 * fake a submit that ends in the sign-up suggestion.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.R
import de.torledex.planetwild.auth.AuthState
import de.torledex.planetwild.auth.AuthenticationContext
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import loading.LoadingIndicator
import de.torledex.planetwild.android.ui.ValidatedTextField
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.Sheet as showBottomSheet
import de.torledex.planetwild.android.ui.EmailConfirmationSection as showEmailConfirmation
import de.torledex.planetwild.android.ui.OnboardText
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws the form from the values passed in and keeps no state of its own except the focus
 * requester. Typing, submitting, the two notice links and back navigation all call the given
 * callbacks.
 */
@Composable
internal fun AuthenticationContent(
    email: String,
    isEmailValid: Boolean,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onBack: () -> Unit,
) {
    val emailFocusRequester = remember { FocusRequester() }
    // With Unit as the key, this runs once when the content enters the composition, not on each
    // recomposition. It waits 200 ms and then moves focus to the email field.
    LaunchedEffect(Unit) {
        delay(200)
        emailFocusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme2.colors.background)
    ) {
        NavigationTopBar(
            onNavigationIconClick = onBack,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .padding(bottom = Dimens.space4),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Image(
                painter = painterResource(R.drawable.icon_launcher),
                contentDescription = null,

            )
            Text(
                text = stringResource(R.string.entry_email_title),
                modifier = Modifier.padding(bottom = Dimens.space8),
                color = AppTheme2.colors.textPrimary,
                style = AppTheme2.typography.headline3,
            )
            val emailTitle = stringResource(R.string.entry_email_form_title)
            val emailPlaceholder = stringResource(R.string.entry_email_form_placeholder)
            ValidatedTextField(
                value = email,
                label = emailTitle,
                placeholder = emailPlaceholder,
                onValueChange = onEmailChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space16)
                    .focusRequester(emailFocusRequester)
                    .onKeyEvent { event ->
                        when (event.key) {
                            Key.Enter -> {
                                // Only key-down submits, but both down and up are consumed by
                                // returning true, so one press calls onSubmit once. Any other key
                                // returns false and is passed on.
                                if (event.type == KeyEventType.KeyDown) onSubmit()
                                true
                            }

                            else -> false
                        }
                    },
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                singleLine = true,
                isValid = isEmailValid,
            )
            // The button is enabled only while the caller reports a valid email.
            PrimaryButton(
                onClick = onSubmit,
                text = stringResource(R.string.cta_enter),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space16)
                    .padding(top = Dimens.space8, bottom = Dimens.space4),
                enabled = isEmailValid,
            )
            val termsNotice = stringResource(R.string.entry_email_terms_notice)
            // Builds the notice so that two phrases in it act as links, each phrase underlined and
            // given its own click handler.
            val notice = buildAnnotatedString {
                append(termsNotice)
                // These two styles cover the whole string, from 0 to its length: secondary colour
                // for the text, and centred alignment as a paragraph style.
                addStyle(style = SpanStyle(color = AppTheme2.colors.textSecondary), start = 0, end = termsNotice.length)
                addStyle(style = ParagraphStyle(textAlign = TextAlign.Center), start = 0, end = termsNotice.length)
                // Span ends are computed from fixed lengths: "Terms of Service" has 16 characters
                // and "Privacy Policy" has 14. If the notice is "By continuing you accept our
                // Terms of Service", termsIndex is 29, so the range is 29 to 45.
                val termsIndex = termsNotice.indexOf(string = "Terms of Service")
                val privacyIndex = termsNotice.indexOf(string = "Privacy Policy")
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = termsIndex,
                    end = termsIndex + 16,
                )
                // The tag is empty and is not read. A click reaches the caller only through the
                // listener, which calls onTermsClick.
                addLink(
                    clickable = LinkAnnotation.Clickable(tag = "", linkInteractionListener = { onTermsClick() }),
                    start = termsIndex,
                    end = termsIndex + 16,
                )
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = privacyIndex,
                    end = privacyIndex + 14,
                )
                addLink(
                    clickable = LinkAnnotation.Clickable(tag = "", linkInteractionListener = { onPrivacyClick() }),
                    start = privacyIndex,
                    end = privacyIndex + 14,
                )
            }
            // BasicText draws the LinkAnnotation ranges, so tapping a phrase runs its listener.
            BasicText(
                text = notice,
                modifier = Modifier
                    .padding(horizontal = Dimens.space4),
                style = AppTheme2.typography.body12Regular,
            )
        }
    }
}

/**
 * Picks overlays from status and then draws the form. For example, AuthLoadingState shows both the
 * loading indicator and the loading sheet, while AuthIdleState shows only the form.
 */
@Composable
public fun AuthenticationScreen(
    email: String,
    isEmailValid: Boolean,
    context: AuthenticationContext,
    status: AuthState,
    onEmailChange: (String) -> Unit,
    onCtaClick: () -> Unit,
    onSignUpSuggestionCtaClick: () -> Unit,
    onSignUpSuggestionDismiss: () -> Unit,
    onErrorDismiss: () -> Unit,
    onTermsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onUpClick: () -> Unit,
) {
    // The dialog is shown only while status is AuthErrorState. It goes away when the caller
    // changes status in response to onErrorDismiss.
    if (status == AuthState.AuthErrorState) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = stringResource(R.string.prompt_error_title),
            message = stringResource(R.string.prompt_error_description),
        )
    }

    LoadingIndicator(status == AuthState.AuthLoadingState)
    // Shown while status is AuthSuggestingSignUpState. Dismissing the sheet and tapping cancel
    // inside it both call onSignUpSuggestionDismiss, so either way out reaches the caller through
    // the same callback.
    showBottomSheet(
        showSheet = status == AuthState.AuthSuggestingSignUpState,
        onDismiss = onSignUpSuggestionDismiss
    ) {
        showEmailConfirmation(
            email = email,
            onCtaClick = onSignUpSuggestionCtaClick,
            onCancelClick = onSignUpSuggestionDismiss,
        )
    }

    // Shown only while status is AuthLoadingState, and given no dismiss callback. It passes
    // skipPartialExpansion = false, while the suggestion sheet above keeps that parameter's
    // default.
    showBottomSheet(
        showSheet = status == AuthState.AuthLoadingState,
        skipPartialExpansion = false,
    ) {
        // Only AuthenticationContext.SignIn gets the sign-in title; every other context gets the
        // sign-up title.
        val loadingDescription = when (context) {
            AuthenticationContext.SignIn -> R.string.sheet_entry_loading_title_sign_in
            else -> R.string.sheet_entry_loading_title_sign_up
        }
        OnboardText(stringResource(loadingDescription))
    }

    // The form is always drawn, whatever the status, so it stays in place under any dialog or
    // sheet.
    AuthenticationContent(
        email = email,
        isEmailValid = isEmailValid,
        onEmailChange = onEmailChange,
        onSubmit = onCtaClick,
        onTermsClick = onTermsClick,
        onPrivacyClick = onPolicyClick,
        onBack = onUpClick,
    )
}

@Preview
@Composable
internal fun AuthenticationScreenPreview() {
    // The scope belongs to the preview's composition, so the delayed status change started by a
    // click is cancelled if the preview leaves the composition.
    val scope = rememberCoroutineScope()
    var email by remember { mutableStateOf("") }
    // Validity is worked out again on every recomposition by matching the text against Android's
    // EMAIL_ADDRESS pattern. An empty string does not match, so the button starts out disabled.
    val emailValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    var status by remember { mutableStateOf<AuthState>(AuthState.AuthIdleState) }

    AuthenticationScreen(
        email = email,
        isEmailValid = emailValid,
        context = AuthenticationContext.SignIn,
        status = status,
        onEmailChange = { email = it },
        onCtaClick = {
            // Simulates a sign-in attempt that ends in the sign-up suggestion
            scope.launch {
                // After one second the status goes straight from idle to the suggestion state,
                // without passing through AuthLoadingState, so the loading sheet never shows in
                // the preview.
                delay(1.seconds)
                status = AuthState.AuthSuggestingSignUpState
            }
        },
        onSignUpSuggestionCtaClick = {},
        onSignUpSuggestionDismiss = { status = AuthState.AuthIdleState },
        onErrorDismiss = {},
        onTermsClick = {},
        onPolicyClick = {},
        onUpClick = {},
    )
}
