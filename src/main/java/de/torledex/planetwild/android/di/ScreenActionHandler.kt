/*
 * Runs one of seven operations chosen by an integer kind, casting a stored target and the argument
 * to what each needs. Kind 0 registers the stats destination with deep links. Kinds 1 and 3
 * forward share and emoji-query input to presenters, and kinds 2 and 4 build presenters. Kind 5
 * runs a stored callback, and the rest copy a report model.
 */
package de.torledex.planetwild.android.di

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.AppUriDeepLinkBuilder
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.model.share.ShareItem
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.waitinghall.WaitingHallPresenter
import retention.NavigationEntry

class ScreenActionHandler(
  val target: Any,
  val kind: Int,
) : (Any?) -> Any {
  /**
   * Wrong target or argument types throw ClassCastException, and every kind above 5 reaches the
   * share-item branch.
   */
  override fun invoke(arg: Any?): Any = when (kind) {
    0 -> {
      val navGraphBuilder = arg as NavGraphBuilder
      val route = NavDestination.Stats::class.routeOf()
      // One deep link per URI prefix from each builder, in that order.
      val deepLinks = deepLinkUriPrefixes.map { prefix -> kotlinx.coroutines.H.u(UriDeepLinkBuilder(prefix, 1)) } +
        deepLinkUriPrefixes.map { prefix -> kotlinx.coroutines.H.u(AppUriDeepLinkBuilder(prefix, 2)) }
      val factory = target as StatsAndMockEngineFactory
      navGraphBuilder.addComposableWithDeepLinks(
        navArgs = route,
        deepLinks = deepLinks,
        content = MissionsGridContent(factory),
      )
      Unit
    }
    1 -> {
      val presenter = target as MissionReportPresenter
      val item = arg as ShareItem
      val action = MissionReportPresenter.Action.OnShareItemClicked(item)
      presenter.sendEvent(action)
      Unit
    }
    2 -> {
      // Only the entry's type is checked, and the provider's result is cast and returned.
      arg as NavigationEntry
      val provider = target as PresenterProvider
      provider.invoke() as SettingsPresenter
    }
    3 -> {
      val presenter = target as UpdatesPresenter
      val query = arg as String
      val action = UpdatesPresenter.Action.OnEmojiQueryChanged(query)
      presenter.sendEvent(action)
      Unit
    }
    4 -> {
      arg as NavigationEntry
      val provider = target as PresenterProvider
      provider.invoke() as WaitingHallPresenter
    }
    5 -> {
      // Only the scope's type is checked before the stored callback runs.
      arg as KeyboardActionScope
      val content = target as () -> Unit
      content()
      Unit
    }
    else -> {
      val shareItems = target as ArrayList<*>
      val model = arg as MissionReportPresenter.Model
      // Returns a copy whose shareItems are the value V5.a_2.a gives for the target list, with all
      // other fields as they were.
      model.copy(shareItems = V5.a_2.a(shareItems))
    }
  }
}
