/*
 * Lists the 39 catalog screens, each with a display name. Some display names equal the constant
 * name and others add spaces or a bracketed variant.
 */
package de.torledex.planetwild.android.ui.catalog

/**
 * screenName is display text only and can differ from the constant: ChangeMembership shows
 * "Membership (Change)". Because of this, valueOf needs the constant name, not screenName.
 */
enum class Screen(val screenName: kotlin.String) {
    About("About"),
    Account("Account"),
    AccountCompletion("AccountCompletion"),
    Authentication("Authentication"),
    ChangeMembership("Membership (Change)"),
    ChooseProfilePicture("Choose Profile Picture"),
    CommunityVote("Community Vote"),
    CommunityVoteIntro("Community Vote Intro"),
    DeleteAccount("Delete Account"),
    Gift("Gift"),
    LinkedInDetails("LinkedIn (Tell me more)"),
    LinkedInIntro("LinkedIn (MAC item)"),
    MagicLink("Magic Link"),
    Membership("Membership"),
    MissionReport("Mission Report"),
    MissionsGrid("Missions (Grid)"),
    MissionsMap("Missions Map"),
    NameAttribution("Name Attribution"),
    Notifications("Notifications"),
    NotificationsSubscribed("Notifications (Subscribed)"),
    PaymentUpdate("Payment Update"),
    Paysheet("Paysheet"),
    PaysheetWhatToExpect("Paysheet (What to Expect)"),
    PleaseUpdate("Please Update"),
    PleaseUpdateSkippable("Please Update (Skippable)"),
    Profile("Profile"),
    PushNotifications("Push Notifications"),
    ReferralCode("Referral Code"),
    Settings("Settings"),
    SignUp("Sign Up"),
    Stats("Stats"),
    SubscriptionChoice("Subscription Choice"),
    /**
     * The display names of both survey entries add "Onboarding", which their constant names lack.
     */
    SurveyOrigin("Onboarding Survey Origin"),
    SurveyPersona("Onboarding Survey Persona"),
    Updates("Updates"),
    WaitingHall("Waiting Hall"),
    WaitingHallSignedIn("Waiting Hall (Signed in)"),
    WaitingHallMissionCover("Waiting Hall (Mission cover)"),
    WebView("WebView")
}
