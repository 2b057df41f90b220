package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.ui.screen.showWebPage
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.web.WebViewPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import kotlin.reflect.KClass

class WebViewNavEntry(
    val destinationClass: KClass<NavDestination.WebView>,
    val dependencies: NavigationLambda
) {
    @Composable
    fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // Also keyed on the back-stack entry, because the factory hands that entry and
        // destinationClass to dependencies instead of the argument it receives.
        val factory = remember(navBackStackEntry, destinationClass, dependencies) {
            { _: RetainedEntry -> dependencies(navBackStackEntry, destinationClass) }
        }
        val launch = remember(factory) { PresenterLauncher(factory) }
        // the retained presenter is keyed by its class name
        val key = WebViewPresenter::class.java.name
        // Only the first LazyRetained is kept. A later launch or navBackStackEntry does not
        // rebuild it.
        val presenter = remember(key) {
            LazyRetained(key, WebViewPresenter::class, { navBackStackEntry }, launch).value
        } as WebViewPresenter
        // Recomposes on every new model. The URL shown always comes from the latest one.
        val state by presenter.models.collectAsState()
        showWebPage(url=state.url,onOnBackClicked = {presenter.sendEvent(WebViewPresenter.Action.OnBackClicked)}, onOnForwardClicked = {presenter.sendEvent(WebViewPresenter.Action.OnForwardClicked)}, onWebPageLoaded = { presenter.sendEvent(WebViewPresenter.Action.OnWebPageLoaded(it)) })
    }

}
