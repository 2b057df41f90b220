/*
 * Pairs an onboarding checklist task with the emoji and label shown for it.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.updates.UpdateCard

data class OnboardChecklistResources(
    val task: UpdateCard.OnboardingChecklist.Task,
    val emoji: String,
    val label: String,
)
