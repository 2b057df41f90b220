/*
 * Shows the profile picture chooser screen inside a navigation animation scope and links it to a
 * presenter. The presenter's state flow is collected as Compose state, and its fields are passed
 * to ChooseProfilePictureScreen; every screen event goes back to the presenter through sendEvent.
 * The provider's result is cast to ChooseProfilePicturePresenter, so any other type throws a
 * ClassCastException.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.ChooseProfilePictureScreen
import de.torledex.planetwild.user.ChooseProfilePicturePresenter

class ChooseProfilePictureComposable(
    private val presenterProvider: ProfilePictureSubscriptionProvider
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The presenter is obtained through the back stack entry, and presenterProvider.invoke()
        // supplies a new one when needed.
        val presenter = presenter<ChooseProfilePicturePresenter>(navBackStackEntry) { presenterProvider.invoke() as ChooseProfilePicturePresenter }
        val uiState by presenter.state.collectAsState()

        ChooseProfilePictureScreen(
            suggestions = uiState.suggestions,
            chosenProfilePictureUrl = uiState.chosenProfilePictureUrl,
            username = uiState.userName,
            status = uiState.status,
            onEvent = { presenter.sendEvent(it) },
        )
    }
}
