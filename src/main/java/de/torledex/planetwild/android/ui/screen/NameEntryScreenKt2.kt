/*
 * Turns a single FetchState into the separate flags the resource-driven NameEntryScreen overload
 * expects, supplies that screen's string and drawable resources, and adds a navigation top bar
 * whose up arrow calls onUpClick.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.settings.FetchState

@Composable
fun NameEntryScreen(
    firstName: String,
    lastName: String,
    enabled: Boolean,
    ctaEnabled: Boolean,
    status: FetchState,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCtaClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onUpClick: () -> Unit,
) {
    // Only Error raises the validation flag, and only Loading raises the other two, so loading and
    // inTransition are always equal, and any other state leaves all three false.
    val validation = status == FetchState.Error
    val loading = status == FetchState.Loading
    val inTransition = status == FetchState.Loading
    // Arguments are passed by position, so their order must match the overload's parameter list,
    // with the trailing lambda filling its top-bar slot.
    NameEntryScreen(
        firstName,
        lastName,
        enabled,
        ctaEnabled,
        R.string.name_entry_screen__message_field_title,
        R.string.name_entry_screen__cta,
        R.drawable.ic_name_entry,
        R.string.name_entry_screen__message_field_detail,
        validation,
        loading,
        inTransition,
        onFirstNameChange,
        onLastNameChange,
        onCtaClick,
        onErrorDismiss,
    ) {
        NavigationTopBar(
            onNavigationIconClick = onUpClick,
            title = stringResource(R.string.name_entry_screen__navigation_title)
        )
    }
}
