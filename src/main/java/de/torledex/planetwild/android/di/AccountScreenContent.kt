package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.ui.screen.AccountScreen
import de.torledex.planetwild.settings.AccountPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained

/**
 * Builds the account presenter once per back stack entry and draws AccountScreen from its state.
 */
class AccountScreenContent(
    val container: AccountDependencies,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) = with(scope) {
        val factory = remember(container) { com.google.maps.android.compose.n_2(container, 3) }
        val initializer = remember(factory) { PresenterInitializer(factory, 0) }
        // The presenter is retained for the back stack entry under its class name.
        val key = AccountPresenter::class.java.name
        // Keyed on a constant, so the retained lookup runs once while this content stays in
        // composition.
        val presenter = remember(key) {
            LazyRetained(key, AccountPresenter::class, { navBackStackEntry }, initializer).value
        } as AccountPresenter
        // The screen recomposes each time the presenter's state flow emits.
        val s by presenter.state.collectAsState()
        // Each callback is remembered per presenter, so recompositions pass the same instances.
        AccountScreen(
            s.name,
            s.email,
            s.status,
            remember(presenter) { PresenterActionLambda(presenter, 0) },
            remember(presenter) { PresenterEventLambda(presenter, 0) },
            remember(presenter) { coil.d_2(presenter, 1) },
            remember(presenter) { coil.e_2(presenter, 2) },
            remember(presenter) { PresenterCallbackLambda(presenter, 1) },
            remember(presenter) { PresenterCommandLambda(presenter, 1) },
        )
    }
}
