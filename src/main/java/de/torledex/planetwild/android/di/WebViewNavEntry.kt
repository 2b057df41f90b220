/*
 * Shows the web view destination. A factory built from the back stack entry, the destination class
 * and the URL-based provider yields the retained WebViewPresenter. The screen renders the
 * presenter's state URL and turns its callbacks into presenter actions.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.showWebPage
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.web.WebViewPresenter
import kotlin.reflect.KClass

class WebViewNavEntry(
    val destinationClass: KClass<NavDestination.WebView>,
    val dependencies: (url: String) -> WebViewPresenter
) {
    @Composable
    fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // Keyed on all three inputs, so a new back stack entry or provider builds a new factory
        // instead of reusing a stale one.
        val factory = remember(navBackStackEntry, destinationClass, dependencies) {
            WebViewPresenterFactory(navBackStackEntry, destinationClass, dependencies)
        }
        // the retained presenter is keyed by its class name
        val presenter = presenter(navBackStackEntry, factory)
        val state by presenter.state.collectAsState()
        // The URL reported through onUrlClick is forwarded as an OnWebPageLoaded action.
        showWebPage(url=state.url,onDismissClick = {presenter.sendEvent(WebViewPresenter.Action.OnBackClicked)}, onErrorDismiss = {presenter.sendEvent(WebViewPresenter.Action.OnErrorDismissed)}, onUrlClick = { presenter.sendEvent(WebViewPresenter.Action.OnWebPageLoaded(it)) })
    }

}
