/*
 * Runs a screen where the user picks how their name is shown, keeping one Model as the shared
 * state. start() runs two coroutines: one rebuilds the option list and preselected index from the
 * stored user, the other handles user actions. Confirming sends an analytics event, sets Loading,
 * saves the chosen attribution type (held for a minimum delay), then navigates on success or sets
 * Error. The model's selectedIndex points into both the displayed options and attributionTypes, so
 * the two must stay in the same order.
 */
package de.torledex.planetwild.attribution

import co.touchlab.kermit.Logger
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import de.torledex.planetwild.user.UserService
import analytics.events.PushFeedbackEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.user.model.AttributionType
import kotlin.time.Duration.Companion.seconds

class NameAttributionPresenter(
  private val store: UserRepository,
  private val user: UserService,
  private val destinationResolver: NavDestinationResolver,
  private val navDispatcher: NavigationDispatcher,
  private val analytics: RudderAnalytics,
) : Presenter<NameAttributionPresenter.Model, NameAttributionPresenter.Action>(Model()) {
  sealed class Action {
    data object OnCtaClicked : Action()
    data object OnUpClicked : Action()
    data object OnErrorDismissed : Action()
    data class OnAttributionClicked(val index: Int) : Action()
  }

  data class Model(
    val attributions: ImmutableList<Originator> = persistentListOf(),
    val selectedIndex: Int = 0,
    val showUpNavigation: Boolean = false,
    val status: ScreenState = ScreenState.Idle,
  )

  override suspend fun start() {
    coroutineScope {
      // This order sets the order of the options. On confirm, selectedIndex is used to index this
      // same list, so reordering it changes which type gets saved.
      val attributionTypes = listOf(
        AttributionType.FullName,
        AttributionType.FirstNameWithInitials,
        AttributionType.FirstNameOnly,
        AttributionType.AnonymousAttribution,
      )

      launch {
        // Only non-null users that differ from the last one rebuild the model. Each mapped model
        // is passed to ModelSink.
        store.observeAllUsers()
          .filterNotNull()
          .distinctUntilChanged()
          .map { currentUser ->
            val firstName = currentUser.firstName
            val lastName = currentUser.lastName
            // If either name part is null, an error is logged and the current model is sent again
            // unchanged.
            if (firstName != null && lastName != null) {
              // Converts the stored choice to its AttributionType. Null means the user has not
              // chosen yet.
              val selectedType = when (currentUser.attributionType) {
                null -> null
                NameAttributionType.Anonymous -> AttributionType.AnonymousAttribution
                NameAttributionType.FullName -> AttributionType.FullName
                NameAttributionType.FirstNameWithInitials -> AttributionType.FirstNameWithInitials
                NameAttributionType.FirstNameOnly -> AttributionType.FirstNameOnly
              }
              state.value.copy(
                attributions = attributionTypes
                  .map { type ->
                    when (type) {
                      is AttributionType.AnonymousAttribution -> Originator.Anonymous
                      is AttributionType.NameFormatter -> Originator.Name(type.format(firstName, lastName))
                    }
                  }
                  .toImmutableList(),
                selectedIndex = if (selectedType == null) 0 else attributionTypes.indexOf(selectedType),
                showUpNavigation = selectedType != null,
              )
            } else {
              Logger.e { "User reached the attribution screen with a null name: $firstName, $lastName" }
              state.value
            }
          }
          .collect(ModelSink(this@NameAttributionPresenter))
      }

      collectEvents { action ->
        when (action) {
          is Action.OnAttributionClicked -> updateModel {
            // This index is later used on confirm to look up attributionTypes.
            copy(selectedIndex = action.index)
          }

          Action.OnErrorDismissed -> updateModel {
            copy(status = ScreenState.Idle)
          }

          // Up goes to home rather than back.
          Action.OnUpClicked -> navDispatcher.navigateHome()

          Action.OnCtaClicked -> {
            val selectedAttribution =
              attributionTypes[state.value.selectedIndex]

            analytics.trackEvent(
              PushFeedbackEvent(selectedAttribution)
            )
            updateModel { copy(status = ScreenState.Loading) }

            // Keeps the loading state visible for at least this long.
            val minLoadingDuration = .7.seconds
            // The scope returns only after both the delay child and the update finish. An update
            // taking 0.2 s still returns at 0.7 s; one taking 1.2 s returns at 1.2 s.
            val result = coroutineScope {
              launch { delay(minLoadingDuration) }
              user.updateNameAttribution(selectedAttribution)
            }

            when (result) {
              UserService.NameUpdateResult.Success -> {
                // If there is a next destination, navigation uses a PopUpTo request for Root with
                // the flag true. Otherwise it goes back.
                val destination = destinationResolver.resolveDestination()
                if (destination != null) {
                  navDispatcher.navigate(
                    destination,
                    NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, true),
                  )
                } else {
                  navDispatcher.navigateBack()
                }
              }
              // Error stays until OnErrorDismissed resets the status to Idle.
              UserService.NameUpdateResult.GenericFailure -> updateModel { copy(status = ScreenState.Error) }
            }
          }
        }
      }
    }
  }
}
