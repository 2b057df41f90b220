/*
 * Picks a branch by kind and casts the untyped fields to the types that branch needs, so a wrong
 * type throws at the cast. Only kind 0 reads the argument; the other branch works only from its
 * stored fields.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.cash.sqldelight.a_2
import com.google.maps.android.compose.y0_2
import de.torledex.planetwild.android.di.ContextLambda
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.store.NotificationPreferenceQueries
import de.torledex.planetwild.store.StatementBinder
import kotlinx.collections.immutable.ImmutableList

// Kind 0 fills the profile picture grid; any other kind updates a notification preference inside a transaction.
class LazyGridOrPreferenceLambda(
  val data: Any,
  val kind: Int,
  val value: Any,
  val extra: Any,
) : (Any) -> Unit {
  override fun invoke(p1: Any) {
    when (kind) {
      0 -> {
        val scope = p1 as LazyGridScope
        // The photo selector item is added before the list items, so it shows first in the grid.
        scope.item(key = "profile_photo_selector", content = ComposableLambdaImpl(1172988335, PhotoSourceItem((value as MutableState<*>)), true))

        val items: List<*> = data as ImmutableList<*>
        // Adds one cell per list element; the key and content-type lambdas read the same list by
        // index, and extra is the callback given to each cell.
        scope.items(
            items.size,
            ItemsKeyLambda(y0_2(4), items),
            null,
            ItemsContentTypeLambda(ItemsTypeProvider, items),
            ComposableLambdaImpl(699646206, ItemsContentLambda(items, extra as (Any?) -> Unit),
            true),
        )
      }
      else -> {
        val queries: a_2 = data as NotificationPreferenceQueries
        val status = value as NotificationPreferencesStatus
        val channel = extra as CommunicationChannel
        // The update runs before the insert-or-ignore, so an existing row for the channel gets the
        // new status, and the insert only adds a row when none conflicts.
        queries.a.U(1762732969, "UPDATE notificationPreference\n  SET status = ?\n  WHERE channel = ?",
            StatementBinder(queries, status, channel, 1))
        queries.a.U(1762732970, "INSERT OR IGNORE INTO notificationPreference(channel, status)\n  VALUES (?, ?)",
            ContextLambda(queries, 2, channel, status))
      }
    }
  }
}
