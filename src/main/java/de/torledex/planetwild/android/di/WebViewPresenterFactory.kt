/*
 * Builds a WebViewPresenter for a navigation entry. It reads the url argument from the captured
 * back stack entry, not from the retained entry passed in, then URL-decodes it as UTF-8 and passes
 * it to presenterFactory.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.web.WebViewPresenter
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.reflect.KClass
import retained.NavigationEntry

class WebViewPresenterFactory(
    private val entry: NavBackStackEntry,
    private val routeClass: KClass<out NavDestination>,
    private val presenterFactory: (url: String) -> WebViewPresenter
) : (NavigationEntry) -> WebViewPresenter {

    override fun invoke(retainedEntry: NavigationEntry): WebViewPresenter {
        val url = entry.arguments?.getString("url")
            ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.displayName()) }
        // A missing url argument throws IllegalArgumentException with the route name in the
        // message.
        requireNotNull(url) { "url is null while navigating to ${routeClass.routeOf()}." }
        return presenterFactory(url)
    }
}
