/*
 * Turns membership-screen events into navigation: going back, or opening the membership change,
 * name attribution or community vote screens. Inside one coroutine scope, a child coroutine
 * watches the vote store and keeps a flag that is true while the store holds no entries. A vote
 * click reads that flag at click time, opening the intro screen while the store is empty and the
 * vote screen otherwise. The presenter keeps no state of its own, since its state type is Unit.
 */
package de.torledex.planetwild.settings

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.CommunityVoteStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MembershipPresenter(
    private val store: CommunityVoteStore,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<Unit, MembershipPresenter.MembershipEvent>(Unit) {

    override suspend fun start(): Unit = coroutineScope {
        // Starts as false, so a vote click before the store's first emission goes straight to the
        // vote screen, not the intro.
        var firstTimeVote: StateFlow<Boolean> = MutableStateFlow(false)

        launch {
            // Swapped for a state flow that is true while the store holds no entries
            firstTimeVote = store.observeAll()
                .map { it.isEmpty() }
                .stateIn(this)
        }

        collectEvents { event ->
            when (event) {
                MembershipEvent.OnUpClicked -> navDispatcher.navigateBack()
                MembershipEvent.OnMembershipClicked -> navDispatcher.navigate(NavDestination.ChangeMembership)
                MembershipEvent.OnNameAttributionClicked -> navDispatcher.navigate(NavDestination.NameAttribution)
                MembershipEvent.OnCommunityVoteClicked -> {
                    navDispatcher.navigate(
                        if (firstTimeVote.value) NavDestination.CommunityVoteIntro else NavDestination.CommunityVote
                    )
                }
            }
        }
    }

    sealed class MembershipEvent {
        data object OnUpClicked : MembershipEvent()
        data object OnCommunityVoteClicked : MembershipEvent()
        data object OnMembershipClicked : MembershipEvent()
        data object OnNameAttributionClicked : MembershipEvent()
    }
}
