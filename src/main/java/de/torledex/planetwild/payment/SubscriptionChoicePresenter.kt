/*
 * Presents the subscription-choice screen with no state (Unit). Its actions go to
 * SubscriptionChoiceCollector, which does the tracking and navigation through the analytics and
 * navDispatcher exposed here.
 */
package de.torledex.planetwild.payment

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.coroutines.coroutineScope

class SubscriptionChoicePresenter(
    val analytics: RudderAnalytics,
    val navDispatcher: NavigationDispatcher
) : Presenter<Unit, SubscriptionChoicePresenter.Action>(Unit) {

    sealed class Action {
        data object OnUpClicked : Action()
        data object OnDismissClicked : Action()
        data object OnStartMembershipClicked : Action()
    }

    override suspend fun start() {
        coroutineScope {
            // coroutineScope returns only after collectEvents and any coroutines started in this
            // scope have completed.
            collectEvents(SubscriptionChoiceCollector(this@SubscriptionChoicePresenter))
        }
    }
}
