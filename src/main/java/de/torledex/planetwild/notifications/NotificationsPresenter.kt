/*
 * Runs a notification-permission screen: it fills a model from the first stored subscription and a
 * live permission status, then reacts to user actions and to later permission changes. start
 * launches three coroutines and collects events inside one coroutineScope, so it suspends until
 * all of them finish. A CTA click requests permission only while the status is Undetermined. The
 * status change that follows is seen by a second status collector, which tracks the choice, sets
 * the prompt preference and navigates away. A dismiss click sets the same preference and navigates
 * directly.
 */
package de.torledex.planetwild.notifications

import co.touchlab.kermit.Logger as Log
import analytics.events.NotificationPermissionChoiceEvent
import analytics.events.NotificationPermissionSystemPromptChoiceEvent
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.analytics.NotificationPermissionChoice
import de.torledex.planetwild.analytics.NotificationPermissionSystemPromptChoice
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.permission.NotificationPermissionRequester
import de.torledex.planetwild.permission.NotificationPermissionStatus
import de.torledex.planetwild.permission.NotificationPermissionStatus.PermissionDenied
import de.torledex.planetwild.permission.NotificationPermissionStatus.PermissionGranted
import de.torledex.planetwild.permission.NotificationPermissionStatus.Undetermined
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.preferences.BooleanPreference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NotificationsPresenter(
  private val permissionChecker: NotificationPermissionChecker,
  private val permissionRequester: NotificationPermissionRequester,
  private val notificationPromptPref: BooleanPreference,
  private val subscriptionStore: SqlSubscriptionStore,
  private val destinationResolver: NavDestinationResolver,
  private val pushEnabler: CustomerIoPushEnabler,
  private val analytics: RudderAnalytics,
  private val navDispatcher: NavigationDispatcher,
) : Presenter<NotificationsPresenter.Model, NotificationsPresenter.Action>(initialModel = Model()) {

  sealed class Action {
    data object OnCtaClicked : Action()
    data object OnDismissClicked : Action()
  }

  /**
   * A null field means its source has not emitted yet.
   */
  data class Model(
    val isUserSubscribed: Boolean? = null,
    val permissionStatus: NotificationPermissionStatus? = null,
  )

  override suspend fun start() = coroutineScope {
    launch {
      // Only the first emission is read, so later subscription changes never reach the model.
      val subscription = subscriptionStore.getSubscriptions().first()
      updateModel {
        // A null subscription, or any status other than Active, gives false.
        copy(isUserSubscribed = subscription?.status == SubscriptionStatus.Active)
      }
    }

    launch {
      // Keeps permissionStatus current so the CTA handler can choose a branch from the model.
      permissionChecker.notificationPermissionStatus().collect { status ->
        updateModel { copy(permissionStatus = status) }
      }
    }

    /**
     * Shared by the status collector and the dismiss handler, so every exit navigates the same
     * way.
     */
    suspend fun proceed() {
      // When the resolver returns null, the user is sent to AccountCompletion.
      val destination = destinationResolver.resolveDestination() ?: NavDestination.AccountCompletion
      navDispatcher.navigate(destination, NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, true))
    }

    // Write 'show prompt' preference only after user makes choice in system dialog; skip initial status
    launch {
      // This is a separate subscription from the one above; for example, emissions Undetermined,
      // Undetermined, Granted become Undetermined, Granted after distinctUntilChanged and just
      // Granted after drop(1).
      permissionChecker.notificationPermissionStatus()
        .distinctUntilChanged()
        .drop(1)
        .collect { permissionStatus ->
          when (permissionStatus) {
            // A change back to Undetermined is tracked as Deny, so every change off the start
            // status leaves the screen.
            Undetermined,
            PermissionDenied,
            -> {
              analytics.trackEvent(
                NotificationPermissionSystemPromptChoiceEvent(
                  choice = NotificationPermissionSystemPromptChoice.Deny,
                ),
              )
              notificationPromptPref.set(true)
              proceed()
            }

            PermissionGranted -> {
              analytics.trackEvent(
                NotificationPermissionSystemPromptChoiceEvent(
                  choice = NotificationPermissionSystemPromptChoice.Allow,
                ),
              )
              notificationPromptPref.set(true)
              // Push is enabled only on this branch.
              pushEnabler.enablePush()
              proceed()
            }
          }
        }
    }

    collectEvents {
      when (it) {
        Action.OnCtaClicked -> {
          analytics.trackEvent(NotificationPermissionChoiceEvent(NotificationPermissionChoice.Continue))
          // This reads the snapshot kept current by the status collector, so it is null until the
          // checker first emits.
          when (state.value.permissionStatus) {
            // Already denied: nothing to request
            PermissionDenied -> Unit

            Undetermined -> {
              // Navigation does not happen here; the result arrives as a status change in the
              // collector above.
              permissionRequester.requestPermission()
            }

            PermissionGranted,
            null,
            -> {
              // This only logs, and the screen stays open.
              Log.e {
                "View shouldn't have rendered/sent 'EnableNotifications' while '${state.value.permissionStatus}'."
              }
            }
          }
        }

        Action.OnDismissClicked -> {
          // Dismissing skips the system prompt and never enables push.
          analytics.trackEvent(NotificationPermissionChoiceEvent(NotificationPermissionChoice.Dismiss))
          notificationPromptPref.set(true)
          proceed()
        }
      }
    }
  }
}
