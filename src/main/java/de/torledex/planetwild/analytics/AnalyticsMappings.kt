package de.torledex.planetwild.analytics

import de.torledex.planetwild.model.updates.UpdateCardType

/**
 * Property pairs that several Updates events share.
 */
object AnalyticsMappings {
    /** "card_type" with the card type in snake case, e.g. OnboardingChecklist gives "onboarding_checklist". */
    fun cardType(type: UpdateCardType): Pair<String, String> =
        "card_type" to type.name.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").lowercase()
}
