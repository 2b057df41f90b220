/*
 * Shows the account completion destination by retrieving an AccountCompletionPresenter keyed by
 * the back stack entry and then drawing AccountCompletionScreen with no arguments.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.account.AccountCompletionPresenter
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.AccountCompletionScreen
import de.torledex.planetwild.android.di.AppComponent as MissionsMapDependencies

/**
 * The scope parameter is never read; only the entry is used, as the key for the presenter.
 */
internal class AccountCompletionRouteContent(
    private val presenterProvider: MissionsMapDependencies,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The presenter is only retained here; the screen takes no state from it.
        presenter<AccountCompletionPresenter>(
            entry,
            { presenterProvider.accountCompletionPresenter() },
        )
        AccountCompletionScreen()
    }
}
