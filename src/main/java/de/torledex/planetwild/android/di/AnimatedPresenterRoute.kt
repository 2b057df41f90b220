package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.NotificationsScreens
import de.torledex.planetwild.notifications.NotificationsPresenter

/**
 * Content of the notifications destination: retains the presenter for the
 * back stack entry and shows the notifications screen for its model.
 */
class AnimatedPresenterRoute(
    val presenterFactory: PresenterFactory,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // It is retained for this back stack entry, and created on the first composition.
        val retainedPresenter: Presenter<*, *> = presenter<NotificationsPresenter>(entry) { presenterFactory() as NotificationsPresenter }
        val presenter = retainedPresenter as NotificationsPresenter
        val state = presenter.state.collectAsState()
        val enabled = (state.value as NotificationsPresenter.Model).isUserSubscribed
        val status = (state.value as NotificationsPresenter.Model).permissionStatus
        // changedInstance compares by identity, so both callbacks stay the same lambdas until a
        // different presenter instance appears.
        val firstAction = remember(presenter) { { presenter.sendEvent(NotificationsPresenter.Action.OnCtaClicked) } }
        val onFirstAction = firstAction as () -> Any?
        val secondAction = remember(presenter) { { presenter.sendEvent(NotificationsPresenter.Action.OnDismissClicked) } }
        val onSecondAction = secondAction as () -> Any?
        NotificationsScreens.notificationsScreen(enabled, status, onFirstAction, onSecondAction)
    }
}
