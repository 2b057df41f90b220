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
            // Unknown has no item id; because properties are built in the initializer, constructing
            // this event with Unknown throws IllegalStateException. Callers must exclude Unknown
            // before tracking. Every other task is reported as ItemChecked.
            OnboardingTaskId.Unknown -> throw IllegalStateException("Unknown case shouldn't have been processed and tracked.")
            OnboardingTaskId.ExploreDiscord -> "discord"
            OnboardingTaskId.CustomizePhoto -> "profile_photo"
            OnboardingTaskId.UpdateLinkedIn -> "linkedin"
            OnboardingTaskId.EnableNotifications -> "notifications"
            OnboardingTaskId.StartRewilding -> "subscription"
            OnboardingTaskId.ExploreMissions -> "missions"
            OnboardingTaskId.Vote -> "vote"
        },
        "action" to UpdateCardAction.ItemChecked.value,
    )
}
