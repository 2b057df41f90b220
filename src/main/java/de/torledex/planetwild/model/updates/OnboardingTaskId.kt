/*
 * Onboarding tasks, each with an order value rising by 100 in declaration order; Unknown holds -1,
 * below every real task.
 */
package de.torledex.planetwild.model.updates

import kotlinx.serialization.Serializable
import updatesserializers.OnboardingTaskIdSerializer

@Serializable(with = OnboardingTaskIdSerializer::class)
enum class OnboardingTaskId(val order: Int) {
    ExploreMissions(100),
    EnableNotifications(200),
    CustomizePhoto(300),
    StartRewilding(400),
    Vote(500),
    ExploreDiscord(600),
    UpdateLinkedIn(700),
    Unknown(-1);
}
