/*
 * Implements several one-argument callbacks in one class: the kind fixed at construction picks the
 * branch of invoke and the type that target is cast to. Kinds 0 and 1 register the change
 * membership and name attribution destinations on a NavGraphBuilder. Kind 2 sets a deep link's URI
 * pattern. Kind 3 forwards first-name input to a ChangeNamePresenter. Any other kind returns the
 * UpdatesPresenter produced by the captured provider.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.updates.UpdatesPresenter

/**
 * Several navigation and presenter callbacks sharing one class; [kind] selects the body that runs
 * and [target] is the value it captured.
 */
public class AppNavLambda(
  public val target: Any?,
  public val kind: Int,
) : (Any?) -> Any? {
  public override fun invoke(p0: Any?): Any? {
    // Target must have the type that the chosen branch casts it to, or the cast throws
    // ClassCastException. Only the else branch returns a value other than Unit.
    return when (kind) {
      0 -> {
        val navBuilder = p0 as NavGraphBuilder
        val route = routeOf(NavDestination.ChangeMembership::class)
        // Builds one deep link per URL in ComposeNavHelper.deepLinkUrls, so an empty list
        // registers the destination with no deep links.
        val deepLinks = ComposeNavHelper.deepLinkUrls.map { url ->
          kotlinx.coroutines.H.u(com.google.maps.android.compose.n_2(url, 2))
        }
        val content = ChangeMembershipContent(target as PresenterDispatchTask)
        ComposeNavHelper.addComposableWithArguments(
          navBuilder,
          route = route,
          deepLinks = deepLinks,
          content = ComposableLambdaImpl(607356044, content, true),
        )
        Unit
      }
      1 -> {
        val navBuilder = p0 as NavGraphBuilder
        val route = routeOf(NavDestination.NameAttribution::class)
        val content = NameAttributionContent(target as NameAttributionProvider)
        ComposeNavHelper.addComposableWithArguments(
          navBuilder,
          route = route,
          content = ComposableLambdaImpl(-1443210378, content, true),
        )
        Unit
      }
      2 -> {
        // Deep link pointing at the profile picture below the captured base URL.
        val deepLink = p0 as NavDeepLinkDslBuilder
        val path = DeepLink.ProfilePicture.path
        deepLink.uriPattern = "${target as String}/$path"
        Unit
      }
      3 -> {
        val name = p0 as String
        val action = ChangeNamePresenter.Action.OnFirstNameInputChanged(name)
        (target as ChangeNamePresenter).sendEvent(action)
        Unit
      }
      else -> (target as UpdatesSubscriptionProvider).invoke() as UpdatesPresenter
    }
  }
}
