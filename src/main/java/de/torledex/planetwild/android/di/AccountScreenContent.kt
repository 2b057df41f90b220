/*
 * Shows the account screen for one navigation back stack entry. It obtains an AccountPresenter
 * built from the dependency container and collects the presenter's state. It passes the name,
 * email and status from that state to AccountScreen, along with six click handlers. Three handlers
 * come from provider classes and three send events directly.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.AccountScreen
import de.torledex.planetwild.settings.AccountPresenter
import de.torledex.planetwild.settings.AccountPresenter.Event
import de.torledex.planetwild.android.di.ServiceFactory as AccountDependencies

class AccountScreenContent(
    val container: AccountDependencies,
) {
    /**
     * The with(scope) receiver makes the AnimatedContentScope available inside the body, although
     * nothing here uses it directly.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = with(scope) {
        // The presenter is retained for the back stack entry under its class name.
        val presenter = presenter(navBackStackEntry) { container() as AccountPresenter }
        // Each new state emission recomposes this function and passes fresh values to the screen.
        val s by presenter.state.collectAsState()
        // The arguments are positional, so the six handlers must stay in AccountScreen's parameter
        // order. Each handler is remembered per presenter, so recompositions reuse the same lambda
        // instances.
        AccountScreen(
            s.name,
            s.email,
            s.status,
            remember(presenter) { ToolbarActionProvider(presenter, 0) as () -> Unit },
            remember(presenter) { ProfileActionProvider(presenter, 0) as () -> Unit },
            remember(presenter) { { presenter.sendEvent(Event.OnDeleteAccountClicked) } },
            remember(presenter) { { presenter.sendEvent(Event.OnLogoutClicked) } },
            remember(presenter) { PresenterActionProvider(presenter, 1) as () -> Unit },
            remember(presenter) { { presenter.sendEvent(Event.OnLogoutConfirmed) } },
        )
    }
}
