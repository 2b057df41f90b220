/*
 * Handles the two community-vote intro events from the UI. Each event first sends an analytics
 * event whose flag marks skip or start. A skip then records the skip through the service and
 * navigates back, while start opens the vote destination.
 */
package de.torledex.planetwild.vote

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import analytics.events.CommunityVoteEvent
import kotlinx.coroutines.coroutineScope

class CommunityVoteIntroPresenter(
    private val voteService: CommunityVoteService,
    private val analytics: RudderAnalytics,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<Unit, CommunityVoteIntroPresenter.IntroEvent>(Unit) {

    override suspend fun start() {
        coroutineScope {
            // Events are handled one at a time in this lambda, so a slow branch delays the next
            // click.
            collectEvents { uiAction ->
                when (uiAction) {
                    IntroEvent.OnSkipClicked -> {
                        // true marks a skip; the start branch passes false.
                        analytics.trackEvent(CommunityVoteEvent(true))
                        // Suspends only while the skip flag and the onboarding task are stored;
                        // the backend call runs in the service's own scope, so navigating back
                        // never waits on the network.
                        voteService.skipAsync()
                        navDispatcher.navigateBack()
                    }
                    IntroEvent.OnStartClicked -> {
                        analytics.trackEvent(CommunityVoteEvent(false))
                        navDispatcher.navigate(NavDestination.CommunityVote)
                    }
                }
            }
        }
    }

    sealed class IntroEvent {
        data object OnSkipClicked : IntroEvent()
        data object OnStartClicked : IntroEvent()
    }
}
