/*
 * Runs one of four single-argument callbacks, chosen by the kind fixed at construction, and casts
 * both target and argument to what that kind needs. Kind 0 builds a WebViewPresenter from a string
 * and the component's navigation helper and navigator. Kind 1 registers the Settings destination
 * on a NavGraphBuilder. Kind 2 forwards a clicked link to a mission report presenter. A target or
 * argument of the wrong type for the kind throws ClassCastException.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.web.WebViewPresenter

class NavigationLambda(
            val target: Any,
            val kind: Int) : (Any?) -> Any {

        override operator fun invoke(p1: Any?): Any =
            when (kind) {
                0 -> WebViewPresenter(p1 as String,
              (target as AppComponent).provideNavigationHelper(),
              (target as AppComponent).navigator())
    1 -> {
              val builder = p1 as NavGraphBuilder
              val route = routeOf(NavDestination.Settings::class)
              val deepLinks = deepLinkUrls.map { kotlinx.coroutines.H.u(DeepLinkLambda(it, 2)) }
              val content = SettingsNavGraphEntry(target as PresenterFactory2)
              builder.animatedComposable(route, deepLinks = deepLinks,
                content = ComposableLambdaImpl(63178505, content, true))
              // The side-effect branches return Unit because invoke must return Any.
              Unit
            }
    2 -> {
              (target as MissionReportPresenter).sendEvent(
                MissionReportPresenter.Action.OnLinkClicked(p1 as String))
              Unit
            }
    else -> {
              (target as io.ktor.client.engine.mock.a_2).p.l()
              Unit
            }
  }
}
