/*
 * DeepLinkHandler matches these paths with contains and startsWith, so a shorter path also matches
 * longer ones that begin with it: "community" matches "community-vote" and "mission" matches
 * "missions".
 */
package de.torledex.planetwild.nav

/**
 * Deep link targets and their URL paths.
 */
enum class DeepLink(
    val path: String
) {
    CommunityVote(path = "community-vote"),
    Community(path = "community"),
    ProfilePicture(path = "profile-picture"),
    Profile(path = "profile"),
    Report(path = "report"),
    Mission(path = "mission"),
    Missions(path = "missions"),
    NotificationsSettings(path = "notifications"),
    Settings(path = "settings"),
    Gift(path = "gift"),
    Membership(path = "membership"),
    Paywall(path = "paywall"),
    ReferralCode(path = "referral-code"),
    Stats(path = "stats"),
    SubscriptionChoice(path = "subscription-choice"),
    Updates(path = "updates");

    companion object
}
