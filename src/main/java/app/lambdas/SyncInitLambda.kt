/*
 * Selector-driven Function0 holder: invoke casts the target to the type the chosen branch needs
 * and runs it, throwing ClassCastException on a mismatch. Branches read a URL's query, wire the
 * sync manager from the app module, send presenter actions, read a list size or a state's number
 * as a Float, reset a screen action state, close a resource, or report whether a Deflater still
 * has work. Action and close branches return Unit.
 */
package app.lambdas

import androidx.compose.runtime.U0_2
import androidx.compose.runtime.MutableState
import app.mission2.ScreenAction
import kotlinx.collections.immutable.ImmutableList
import de.torledex.planetwild.android.di.AppModule
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.gift.GiftPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.store.CommunityVoteStore
import de.torledex.planetwild.store.DefaultProfilePictureStore
import de.torledex.planetwild.store.PushNotificationsStore
import de.torledex.planetwild.store.SqlCommunityStatsStore
import de.torledex.planetwild.store.SqlMissionReactionStore
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.sync.CommunityStatsSyncer
import de.torledex.planetwild.sync.CommunityVoteSyncer
import de.torledex.planetwild.sync.DefaultProfilePictureSyncer
import de.torledex.planetwild.sync.MissionSyncer
import de.torledex.planetwild.sync.NotificationPreferencesSyncer
import de.torledex.planetwild.sync.SubscriptionSyncer
import de.torledex.planetwild.sync.SyncManager
import de.torledex.planetwild.sync.UpdateFeedSyncer
import de.torledex.planetwild.sync.UserSyncer
import java.util.zip.Deflater

@Suppress("warnings")
class SyncInitLambda(
  @JvmField val target: Any?,
  @JvmField val selector: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    val d1 = target
    return when (selector) {
      0 -> {
        // Query part of the URL, without the fragment
        d1 as ParsedUri
        val start = d1.raw.indexOf('?') + 1
        if (start == 0) {
          return ""
        } else {
          val raw = d1.raw
          val end = raw.indexOf('#', start)
          return if (end == -1) raw.substring(start) else raw.substring(start, end)
        }
      }
      1 -> {
        d1 as AppModule
        // Each syncer pairs its own createWildApi() call with a store built over one query group
        // of the module database and the module coroutine context.
        val communityStatsSyncer = CommunityStatsSyncer(
          d1.createWildApi(),
          SqlCommunityStatsStore(d1.getDatabase().communityStatsQueries, d1.getCoroutineContext())
        )
        val communityVoteSyncer = CommunityVoteSyncer(
          d1.createWildApi(),
          CommunityVoteStore(d1.getDatabase().communityVoteQueries, d1.getCoroutineContext())
        )
        val profilePictureSyncer = DefaultProfilePictureSyncer(
          d1.createWildApi(),
          DefaultProfilePictureStore(d1.getDatabase().profilePictureQueries, d1.getCoroutineContext())
        )
        // The mission syncer takes two stores: one for missions, built from both the mission and
        // the upcoming-mission queries, and one for mission reactions.
        val missionSyncer = MissionSyncer(
          d1.createWildApi(),
          SqlMissionStore(d1.getDatabase().missionQueries, d1.getDatabase().upcomingMissionQueries, d1.getCoroutineContext()),
          SqlMissionReactionStore(d1.getDatabase().missionReactionQueries, d1.getCoroutineContext())
        )
        val notificationPreferencesSyncer = NotificationPreferencesSyncer(
          d1.createWildApi(),
          PushNotificationsStore(d1.getDatabase().pushNotificationQueries, d1.getCoroutineContext())
        )
        val subscriptionSyncer = SubscriptionSyncer(
          d1.createWildApi(),
          SqlSubscriptionStore(d1.getDatabase().subscriptionQueries, d1.getCoroutineContext())
        )
        // Syncing the update feed writes both the update cards and the onboarding checklist.
        val updateFeedSyncer = UpdateFeedSyncer(
          d1.createWildApi(),
          SqlUpdateCardStore(d1.getDatabase().updateCardQueries, d1.getCoroutineContext()),
          SqlOnboardingChecklistStore(d1.getDatabase().onboardingChecklistQueries, d1.getCoroutineContext())
        )
        // User data goes to the settings store rather than to the database.
        val userSyncer = UserSyncer(d1.createWildApi(), d1.getSettingsStore())
        // All eight syncers are handed over together with the app coroutine scope.
        return SyncManager(
          communityStatsSyncer,
          communityVoteSyncer,
          profilePictureSyncer,
          missionSyncer,
          notificationPreferencesSyncer,
          subscriptionSyncer,
          updateFeedSyncer,
          userSyncer,
          d1.getAppCoroutineScope()
        )
      }
      2 -> {
        d1 as AboutPresenter
        d1.sendEvent(AboutPresenter.Action.OnDiscordSheetCtaClicked)
        return Unit
      }
      3 -> {
        d1 as AuthPresenter
        d1.sendEvent(AuthPresenter.Action.ErrorDismissed)
        return Unit
      }
      4 -> {
        d1 as GiftPresenter
        d1.sendEvent(GiftPresenter.Action.OnErrorDismissed)
        return Unit
      }
      5 -> {
        d1 as MissionReportPresenter
        d1.sendEvent(MissionReportPresenter.Action.OnErrorDismissed)
        return Unit
      }
      6 -> {
        d1 as PaysheetPresenter
        d1.sendEvent(PaysheetPresenter.Action.OnContinueClicked)
        return Unit
      }
      7 -> {
        d1 as StatsPresenter
        d1.sendEvent(StatsPresenter.Action.OnYoutubeClicked)
        return Unit
      }
      8 -> {
        d1 as ImmutableList<*>
        // Returns the element count as an Int.
        return d1.size
      }
      9 -> {
        d1 as U0_2<*>
        // The state's value must be a non-null Number or the cast throws; an Int 3 becomes 3.0f.
        return (d1.value as Number).toFloat()
      }
      10 -> {
        d1 as MutableState<Any?>
        // Resets the shared screen action to Idle, the counterpart of the AddReaction set in
        // ActivityLambda.
        d1.value = ScreenAction.Idle
        return Unit
      }
      11 -> {
        d1 as kotlinx.io.l_2
        d1.close()
        return Unit
      }
      else -> {
        d1 as Deflater
        // Returns true while the Deflater has not reached the end of its compressed output.
        return !d1.finished()
      }
    }
  }
}
