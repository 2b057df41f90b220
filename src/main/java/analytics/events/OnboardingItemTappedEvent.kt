package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.analytics.AnalyticsMappings
import de.torledex.planetwild.analytics.UpdateCardAction
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.model.updates.UpdateCardType

class OnboardingItemTappedEvent(
    id: OnboardingTaskId,
) : AnalyticsEvent() {

    override val name = "Updates - Tapped Item"

    override val properties = mapOf(
        AnalyticsMappings.cardType(UpdateCardType.OnboardingChecklist),
        "item_id" to when (id) {
            // Splash has no item id; because properties are built in the initializer, constructing
            // this event with Splash throws IllegalStateException. Callers must exclude Splash
            // before tracking. Every other task is reported as ItemChecked.
            OnboardingTaskId.Splash -> throw IllegalStateException("Unknown case shouldn't have been processed and tracked.")
            OnboardingTaskId.Discord -> "discord"
            OnboardingTaskId.ProfilePhoto -> "profile_photo"
            OnboardingTaskId.LinkedIn -> "linkedin"
            OnboardingTaskId.Notifications -> "notifications"
            OnboardingTaskId.Subscription -> "subscription"
            OnboardingTaskId.Missions -> "missions"
            OnboardingTaskId.Vote -> "vote"
        },
        "action" to UpdateCardAction.ItemChecked.value,
    )
}
