/*
 * Dispatches on an integer id in the same way as RouteLambda, with eight numbered bodies and a
 * fallback. Its first body registers the profile destination with one deep link per URL and builds
 * each link through RouteLambda id 1, so the two classes must keep those ids in step. The other
 * bodies call captured providers, forward events to the paysheet and updates presenters, configure
 * Ktor logging, and pass three values read from the argument to an ItemCreator.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import de.torledex.planetwild.android.NoArgLambda
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.ui.screen.ItemCreator
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.store.MissionQueries
import de.torledex.planetwild.updates.UpdatesPresenter
import domain.Mission
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig

/** Several one-argument lambdas sharing one class; [id] selects the body, [capture] is its captured value. */
class ScreenLambda(val capture: Any?, val id: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? = when (id) {
    0 -> {
      val builder = arg as NavGraphBuilder
      val route = routeOf(NavDestination.Profile::class)
      // An empty deepLinkUrls list registers the destination with no deep links. Otherwise each
      // URL becomes RouteLambda(url, 1), which sets that link's uriPattern.
      val deepLinks = deepLinkUrls.map { url ->
        navDeepLink { RouteLambda(url, 1).invoke(this) }
      }
      val content = ProfileRoute(capture as ProfilePresenterProvider)
      builder.animatedDeepLinkComposable(route, deepLinks) { navBackStackEntry ->
        with(content) { invoke(navBackStackEntry) }
      }
      Unit
    }
    // Provides the MissionsMapPresenter.
    1 -> (capture as MissionsMapPresenterProvider).invoke()
    2 -> {
      val text = arg as String?
      val event = PaysheetPresenter.Event.TextConfirmed(text)
      (capture as PaysheetPresenter).onEvent(event)
      Unit
    }
    // Provides the ReferralCodePresenter.
    3 -> (capture as NoArgLambda).invoke()
    4 -> {
      val mission = arg as Mission
      val event = UpdatesPresenter.Event.MissionSelected(mission)
      (capture as UpdatesPresenter).onEvent(event)
      Unit
    }
    5 -> {
      val config = arg as LoggingConfig
      config.logger = capture as Logger
      // LogLevel.ALL makes Ktor log the headers and bodies of both requests and responses.
      config.level = LogLevel.ALL
      Unit
    }
    6 -> {
      val cursor = arg as J1.c_2
      // The !! throws NullPointerException if either of the first two values is null, while the
      // third is passed on as it is and may be null.
      val first = cursor.a(0)!!
      val second = cursor.a(1)!!
      val third = cursor.a(2)
      (capture as ItemCreator).invoke(first, second, third)
    }
    7 -> {
      val statement = arg as J1.e_2
      statement.f(0, (capture as MissionQueries.ByKeyQuery<*>).key)
      Unit
    }
    else -> {
      // Every id other than 0 to 7 lands here, so arg and capture must match these casts.
      val builder = arg as i6.a_2
      i6.a_2.b(builder, "type", k6.E0_2.b)
      val serializer = capture as g6.e_2
      i6.a_2.b(
        builder,
        "value",
        i6.i_2.d(
          "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
          i6.j_2.a_2.a,
          arrayOf<i6.e_2>(),
        ),
      )
      builder.b = serializer.b
      Unit
    }
  }
}
