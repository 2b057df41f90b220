/*
 * Maps sign-up state onto the shared NameEntryScreen. SignUpContent derives the title, description
 * and status flags from isLoading and status, and picks the top bar. The preview keeps the names
 * and status in remembered state. It fakes a submit by setting loading and launching a one-second
 * reset.
 */
@file:JvmName("SignUpScreenKt")

package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.torledex.planetwild.android.di.MiscSingletonProvider
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.TitledTopBar
import de.torledex.planetwild.auth.PollState
import kotlinx.coroutines.launch

@Composable
fun SignUpContent(
    isLoading: Boolean,
    firstName: String,
    lastName: String,
    firstNameValid: Boolean,
    lastNameValid: Boolean,
    status: PollState,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCtaClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onUpClick: () -> Unit,
) {
    // isLoading picks between two resource ids for the title, and when true it drops the
    // description.
    val title = if (isLoading) 2131821043 else 2131821042
    val description = if (isLoading) null else 2131230945
    // Only PollErrorState sets errorState; PollIdleState leaves all three flags false.
    val errorState = status == PollState.PollErrorState
    val loading = status == PollState.PollLoadingState
    // This repeats the loading test, so loading and cta always hold the same value.
    val cta = status == PollState.PollLoadingState

    // With isLoading the bar shows only a title; otherwise NavigationTopBar also gets onUpClick.
    // Both bars use the same string.
    val topBarContent: @Composable () -> Unit = {
        if (isLoading) {
            TitledTopBar(title = stringResource(2131821049))
        } else {
            val contentDescription = stringResource(2131821049)
            NavigationTopBar(onUpClick, title = contentDescription)
        }
    }

    // The arguments are positional, so their order must match NameEntryScreen's parameter list.
    NameEntryScreen(
        firstName,
        lastName,
        firstNameValid,
        lastNameValid,
        2131821048,
        title,
        description,
        2131820580,
        errorState,
        loading,
        cta,
        onFirstNameChange,
        onLastNameChange,
        onCtaClick,
        onErrorDismiss,
        topBarContent,
    )
}

@Preview
@Composable
fun SignUpScreenPreview() {
    // This scope belongs to the preview's composition and launches the reset delay.
    val scope = rememberCoroutineScope()
    val firstName = remember { mutableStateOf("", structuralEqualityPolicy()) }
    val lastName = remember { mutableStateOf("", structuralEqualityPolicy()) }
    val status: MutableState<PollState> = remember {
        mutableStateOf<PollState>(PollState.PollIdleState, structuralEqualityPolicy())
    }
    val value = firstName.value
    val value2 = lastName.value
    // A name counts as valid once it has a non-whitespace character, so " " is invalid and "A" is
    // valid.
    val firstNameValid = !firstName.value.isBlank()
    val lastNameValid = !lastName.value.isBlank()
    val statusValue2 = status.value

    // The preview always passes isLoading true, so it shows the titled bar and no description.
    // Error dismiss is the remembered MiscSingletonProvider cast to a function, and up does
    // nothing.
    SignUpContent(true, value, value2, firstNameValid, lastNameValid, statusValue2, { firstName.value = it }, { lastName.value = it }, {
        // Loading is already set when the block starts.
        status.value = PollState.PollLoadingState
        // Each tap launches its own reset, so several taps within one second queue several resets,
        // and each one sets idle after its own delay.
        scope.launch { SignUpPreviewStatusDelay(status) }
    }, remember { MiscSingletonProvider(5) } as () -> Unit, {})
}
