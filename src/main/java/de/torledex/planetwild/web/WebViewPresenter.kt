package de.torledex.planetwild.web

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import kotlinx.coroutines.coroutineScope

/**
 * Shows one page in the in-app web view; links tapped after the first page load open outside it.
 */
class WebViewPresenter(
    url: String,
    private val urlOpener: UrlOpener,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<WebViewPresenter.Model, WebViewPresenter.Action>(Model(url)) {

    override suspend fun start() {
        coroutineScope {
            collectEvents { action ->
                when (action) {
                    // Closing the page and dismissing its connection error both leave the screen.
                    Action.OnBackClicked, Action.OnErrorDismissed -> navDispatcher.navigateBack()
                    is Action.OnWebPageLoaded -> urlOpener.openUrl(action.url, true)
                }
            }
        }
    }

    data class Model(val url: String)

    sealed interface Action {
        data object OnBackClicked : Action
        data object OnErrorDismissed : Action
        data class OnWebPageLoaded(val url: String) : Action
    }
}
