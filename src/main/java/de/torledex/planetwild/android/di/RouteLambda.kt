/*
 * Maps an integer id to one of eleven numbered bodies plus a fallback, and each body casts the
 * captured value and the argument to the types it expects. The bodies register the home route in a
 * navigation graph, set a deep-link URI pattern, forward text or an onboarding task id as events
 * to the auth, gift, paysheet and updates presenters, compute list item keys, reset mission report
 * state and close an HTTP engine. A wrong pairing of id, capture and argument type is not caught
 * at construction; it fails with ClassCastException only when invoke runs.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.MappingLambda
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.gift.GiftPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.store.MissionQueries
import de.torledex.planetwild.updates.UpdatesPresenter
import domain.MissionItem
import domain.MissionStatus
import io.ktor.client.engine.HttpClientEngine
import kotlinx.collections.immutable.toImmutableList

/** Several one-argument lambdas sharing one class; [id] selects the body, [capture] is its captured value. */
class RouteLambda(val capture: Any?, val id: Int) : (Any?) -> Any? {
  /**
   * Bodies 7 and 8 return a value, and every other body returns Unit after its side effect.
   */
  override fun invoke(arg: Any?): Any? = when (id) {
    0 -> {
      val builder = arg as NavGraphBuilder
      val route = routeOf(Route.Home::class)
      val content = HomeRoute(capture as HomePresenterProvider)
      builder.animatedComposable(route) { navBackStackEntry ->
        with(content) { invoke(navBackStackEntry) }
      }
      Unit
    }
    1 -> {
      val builder = arg as NavDeepLinkDslBuilder
      // The captured string is the prefix, so prefix P and path Q give P/Q. A prefix that already
      // ends in a slash produces a double slash.
      builder.uriPattern = "${capture as String}/${DeepLink.Profile.path}"
      Unit
    }
    2 -> {
      val text = arg as String
      val event = AuthPresenter.Event.TextChanged(text)
      (capture as AuthPresenter).onEvent(event)
      Unit
    }
    3 -> {
      val text = arg as String?
      val event = GiftPresenter.Event.TextChanged(text)
      (capture as GiftPresenter).onEvent(event)
      Unit
    }
    4 -> {
      val text = arg as String
      val event = PaysheetPresenter.Event.TextChanged(text)
      (capture as PaysheetPresenter).onEvent(event)
      Unit
    }
    5 -> {
      val taskId = arg as OnboardingTaskId
      val event = UpdatesPresenter.Event.OnboardingTaskSelected(taskId)
      (capture as UpdatesPresenter).onEvent(event)
      Unit
    }
    6 -> {
      val scope = arg as GraphicsLayerScope
      scope.e(((capture as State<*>).value as Number).toFloat())
      Unit
    }
    // Item key: the mission id, or a fresh object when there is none.
    7 -> (capture as List<*>).getOrNull(arg as Int).let { it as MissionItem? }?.mission?.id ?: Any()
    8 -> {
      val state = arg as MissionReportPresenter.State
      // Returns a new state with status reset to Idle and emojis read from the presenter's
      // emojiStore at this moment, while all other fields stay as they were in arg.
      state.copy(
        status = MissionStatus.Idle,
        emojis = (capture as MissionReportPresenter).emojiStore.emojis.toImmutableList(),
      )
    }
    9 -> {
      val statement = arg as J1.e_2
      statement.f(0, (capture as MissionQueries.ByIdQuery<*>).id)
      Unit
    }
    10 -> {
      (capture as HttpClientEngine).close()
      Unit
    }
    else -> {
      (capture as MappingLambda).invoke(arg as io.ktor.client.plugins.d_2.a_2)
      Unit
    }
  }
}
