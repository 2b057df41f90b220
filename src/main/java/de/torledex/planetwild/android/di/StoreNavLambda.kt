/*
 * Implements several one-argument callbacks in one class: the kind fixed at construction picks the
 * branch of invoke and the type that target is cast to. Kinds 0 and 1 register the push
 * notification and subscription choice destinations with deep links. Kind 2 forwards last-name
 * input to a ChangeNamePresenter. Kinds 3 and 4 read a cursor row and bind a query parameter for
 * SQLDelight. Kind 5 copies an UpdatesPresenter model with new updates, and any other kind closes
 * target when it is not null.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.store.CommunityVoteQueries
import de.torledex.planetwild.store.MissionReactionQueries
import de.torledex.planetwild.updates.UpdatesPresenter
import kotlinx.collections.immutable.toImmutableList

/**
 * Navigation, presenter and database callbacks sharing one class; [kind] selects the body that runs
 * and [target] is the value it captured.
 */
public class StoreNavLambda(
  public val target: Any?,
  public val kind: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p0: Any?): Any? {
    return when (kind) {
      0 -> {
        val navBuilder = p0 as NavGraphBuilder
        val route = routeOf(NavDestination.PushNotifications::class)
        // Both navigation branches build one deep link per URL in ComposeNavHelper.deepLinkUrls,
        // but each wraps the URL in a different lambda class with its own kind.
        val deepLinks = ComposeNavHelper.deepLinkUrls.map { url ->
          kotlinx.coroutines.H.u(NavDeepLinkLambda(url, 2))
        }
        val content = PushNotificationsContent(target as PushNotificationsProvider)
        ComposeNavHelper.addComposableWithArguments(
          navBuilder,
          route = route,
          deepLinks = deepLinks,
          content = ComposableLambdaImpl(1488584371, content, true),
        )
        Unit
      }
      1 -> {
        val navBuilder = p0 as NavGraphBuilder
        val route = routeOf(NavDestination.SubscriptionChoice::class)
        val deepLinks = ComposeNavHelper.deepLinkUrls.map { url ->
          kotlinx.coroutines.H.u(ProfileNavLambda(url, 1))
        }
        val content = SubscriptionChoiceContent(target as UpdatesSubscriptionProvider)
        ComposeNavHelper.addComposableWithArguments(
          navBuilder,
          route = route,
          deepLinks = deepLinks,
          content = ComposableLambdaImpl(-1885354620, content, true),
        )
        Unit
      }
      2 -> {
        val name = p0 as String
        val action = ChangeNamePresenter.Action.OnLastNameInputChanged(name)
        (target as ChangeNamePresenter).sendEvent(action)
        Unit
      }
      3 -> {
        // Maps the first column of a row to its vote category.
        val cursor = p0 as SqlCursor
        val adapter = (target as CommunityVoteQueries).adapters.identifierAdapter
        // The non-null assertion throws NullPointerException if the first column is SQL NULL, so
        // every row this maps must hold a value there.
        val value = cursor.getString(0)!!
        adapter.decode(value)
      }
      4 -> {
        val statement = p0 as SqlPreparedStatement
        statement.bindString(0, (target as MissionReactionQueries.SelectByIdQuery).value)
        Unit
      }
      5 -> {
        val model = p0 as UpdatesPresenter.Model
        // Only updates is replaced, and every other field of the model keeps its value. The
        // captured list is converted to an immutable list before it goes into the copy.
        model.copy(updates = (target as ArrayList<Nothing>).toImmutableList())
      }
      else -> {
        (target as okhttp3.A_2?)?.close()
        Unit
      }
    }
  }
}
