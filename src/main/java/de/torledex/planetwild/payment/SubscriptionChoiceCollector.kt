/*
 * Handles the subscription-choice screen's actions by recording the choice in analytics and then
 * navigating, using the presenter's public analytics and navDispatcher.
 * SubscriptionChoicePresenter passes an instance of this class to collectEvents, and emit then
 * runs once per incoming action.
 */
package de.torledex.planetwild.payment

import de.torledex.planetwild.analytics.SubscriptionChoice
import de.torledex.planetwild.nav.NavDestination
import analytics.events.SubscriptionChoiceNextEvent
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionChoiceCollector(
    private val subscriptionChoicePresenter: SubscriptionChoicePresenter
) : FlowCollector<SubscriptionChoicePresenter.Action> {

    /**
     * The when covers the sealed Action type, so each new action needs its own branch here.
     */
    override suspend fun emit(value: SubscriptionChoicePresenter.Action) {
        when (value) {
            is SubscriptionChoicePresenter.Action.OnUpClicked -> {
                // Up and Dismiss both record Dismiss and go home, but Up navigates before tracking
                // while Dismiss tracks first.
                subscriptionChoicePresenter.navDispatcher.navigateHome()
                subscriptionChoicePresenter.analytics.trackEvent(
                    SubscriptionChoiceNextEvent(SubscriptionChoice.Dismiss)
                )
            }
            is SubscriptionChoicePresenter.Action.OnDismissClicked -> {
                subscriptionChoicePresenter.analytics.trackEvent(
                    SubscriptionChoiceNextEvent(SubscriptionChoice.Dismiss)
                )
                subscriptionChoicePresenter.navDispatcher.navigateHome()
            }
            is SubscriptionChoicePresenter.Action.OnStartMembershipClicked -> {
                // The Start choice is tracked before the paysheet destination is opened.
                subscriptionChoicePresenter.analytics.trackEvent(
                    SubscriptionChoiceNextEvent(SubscriptionChoice.Start)
                )
                subscriptionChoicePresenter.navDispatcher.navigate(NavDestination.Paysheet)
            }
        }
    }
}
