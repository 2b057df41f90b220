/*
 * Implements several one-argument callbacks in one class: the kind fixed at construction picks the
 * branch of invoke, and target and extra are cast to whatever that branch needs. Kind 0 registers
 * the waiting hall destination on a NavGraphBuilder. Kind 1 adds one lazy grid item per mission in
 * target. Kind 2 calls a three-argument function with extra, the emoji and true. Every other kind
 * binds vote categories into a prepared SQL statement.
 */
package de.torledex.planetwild.android.di

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.ui.`MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$1`
import de.torledex.planetwild.android.ui.`MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$2`
import de.torledex.planetwild.android.ui.`MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$4`
import de.torledex.planetwild.android.ui.`MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$5`
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.store.CommunityVoteQueries
import kotlinx.collections.immutable.ImmutableList
import app.video.VideoPlayerManager

/**
 * Navigation, share sheet and database callbacks sharing one class; [kind] selects the body that
 * runs, [target] and [extra] are the values it captured.
 */
public class MissionShareLambda(
  public val target: Any?,
  public val kind: Int,
  public val extra: Any?,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p0: Any?): Any? {
    // Every branch returns Unit, so callers get no value back. If target or extra does not match
    // the types a branch expects, that branch's cast throws ClassCastException.
    return when (kind) {
      0 -> {
        val navBuilder = p0 as NavGraphBuilder
        val route = routeOf(NavDestination.WaitingHall::class)
        val content = WaitingHallContent(target as PresenterFactory2, extra as VideoPlayerManager)
        ComposeNavHelper.addComposable(
          navBuilder,
          route = route,
          content = ComposableLambdaImpl(1440868611, content, true),
        )
        Unit
      }
      1 -> {
        // One grid item per mission.
        val grid = p0 as LazyGridScope
        val key = com.google.maps.android.compose.o_2(2)
        val defaultContentType = `MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$1`.INSTANCE
        val missions = target as ImmutableList<*>
        // The grid gets exactly size items, so an empty list adds none. The key, content type and
        // content objects each capture this same missions list.
        val size = missions.size
        val itemKey = `MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$2`(
          key,
          missions,
        )
        val itemContentType = `MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$4`(
          defaultContentType,
          missions,
        )
        val itemContent = `MissionShareSheetContentKt$MissionShareSheetContent_t6yy7ic$lambda$4$lambda$3$$inlined$items$default$5`(
          missions,
          extra as (Any?) -> Any?,
        )
        grid.items(size, itemKey, null, itemContentType, ComposableLambdaImpl(699646206, itemContent, true))
        Unit
      }
      2 -> {
        val emoji = p0 as String
        (target as (Any?, Any?, Any?) -> Any?).invoke(extra, emoji, true)
        Unit
      }
      else -> {
        // Binds each category, in order, as one string parameter.
        val statement = p0 as SqlPreparedStatement
        (target as List<CommunityVoteCategory>).forEachIndexed { index, category ->
          statement.bindString(index, (extra as CommunityVoteQueries).adapters.identifierAdapter.encode(category))
        }
        Unit
      }
    }
  }
}
