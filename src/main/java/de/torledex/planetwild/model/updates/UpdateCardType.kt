/*
 * Kinds of cards in the updates feed, covering account and membership events, missions, messages
 * and onboarding.
 */
package de.torledex.planetwild.model.updates

enum class UpdateCardType {
    GenericMessage,
    DismissableCta,
    AccountCreated,
    MembershipStarted,
    MembershipUpgraded,
    MembershipUpdated,
    MembershipCancelled,
    MembershipEnded,
    NewMission,
    NewMissionBadge,
    MilestoneMissions,
    PersonalMessage,
    OnboardingChecklist,
    OneYearMissionUpdate
}
