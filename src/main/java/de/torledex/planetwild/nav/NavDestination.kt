package de.torledex.planetwild.nav

import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource

/**
 * Every place the app navigates to. Each class maps to one route (android/nav/RouteKt.kt); Root,
 * Back and Up are markers that the navigator handles without a screen.
 */
sealed class NavDestination {
    data object Root : NavDestination()
    data object Back : NavDestination()
    data object Up : NavDestination()
    data object About : NavDestination()
    data object Account : NavDestination()
    data object AccountCompletion : NavDestination()
    data class Authentication(val context: AuthenticationContext) : NavDestination()
    data object ChangeMembership : NavDestination()
    data object ChangeName : NavDestination()
    data object CommunityVote : NavDestination()
    data object CommunityVoteIntro : NavDestination()
    data object ChooseProfilePicture : NavDestination()
    data class DeepLink(val url: String) : NavDestination()
    data object DeleteAccount : NavDestination()
    data object Gift : NavDestination()
    data class LinkedInDetails(val fromMac: Boolean) : NavDestination()
    data object LinkedInIntro : NavDestination()
    data class MagicLink(val email: String) : NavDestination()
    data object Membership : NavDestination()
    data class MissionReport(val missionNumber: String, val scrollToUpdate: Boolean) : NavDestination()
    data object MissionsGrid : NavDestination()
    data object MissionsMap : NavDestination()
    data object NameAttribution : NavDestination()
    data object Notifications : NavDestination()
    data object PaymentUpdate : NavDestination()
    data object Paysheet : NavDestination()
    data class PleaseUpdate(val skippable: Boolean) : NavDestination()
    data object Profile : NavDestination()
    data object PushNotifications : NavDestination()
    data object ReferralCode : NavDestination()
    data class SignUp(val email: String?) : NavDestination()
    data object Settings : NavDestination()
    data object Stats : NavDestination()
    data object SubscriptionChoice : NavDestination()
    data object SurveyOrigin : NavDestination()
    data class SurveyOriginMore(val source: SurveyOriginSource) : NavDestination()
    data object SurveyPersona : NavDestination()
    data object Updates : NavDestination()
    data object WaitingHall : NavDestination()
    data class WebView(val url: String) : NavDestination()

    companion object {
        /**
         * Where a signed-in user lands when no onboarding step is left: the Updates tab. Read on
         * each call: a stored value would be null whenever a subclass is loaded first.
         */
        val defaultDestination: NavDestination get() = Updates
    }
}
