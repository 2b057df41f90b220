/*
 * Maps each NavDestination class to its navigation-compose route pattern. Segments in braces are
 * path arguments and "?key={arg}" parts are query arguments. Concrete routes must fill these
 * placeholders under the same names. The match is on exact KClass equality, so a subclass of a
 * listed destination is not matched: it reaches the else branch and throws IllegalStateException
 * naming the class.
 */
package de.torledex.planetwild.android.nav

import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass

fun KClass<out NavDestination>.routeOf(): String {
    // Each branch compares the receiver with a class literal by equality, so the order of the
    // branches does not change the result.
    return when (this) {
        NavDestination.Back::class -> "back"
        NavDestination.Up::class -> "up"
        NavDestination.About::class -> "about"
        NavDestination.Account::class -> "account"
        NavDestination.AccountCompletion::class -> "accountCompletion"
        NavDestination.Authentication::class -> "authentication/{context}"
        NavDestination.ChangeMembership::class -> "changeMembership"
        NavDestination.ChangeName::class -> "changeName"
        NavDestination.CommunityVote::class -> "communityVote"
        NavDestination.CommunityVoteIntro::class -> "communityVoteIntro"
        NavDestination.ChooseProfilePicture::class -> "chooseProfilePicture"
        NavDestination.DeepLink::class -> "deepLink"
        NavDestination.DeleteAccount::class -> "deleteAccount"
        NavDestination.Gift::class -> "gift"
        NavDestination.LinkedInDetails::class -> "linkedInDetails/{fromMac}"
        NavDestination.LinkedInIntro::class -> "linkedInIntro"
        NavDestination.MagicLink::class -> "magicLink/{email}"
        NavDestination.Membership::class -> "membership"
        // Combines a path argument with a query argument, so a filled route looks like
        // "missions/12/report?scrollToUpdate=true".
        NavDestination.MissionReport::class -> {
            NavDestination.MissionReport::class.requireNonNullClass()
            "missions/{missionNumber}/report?scrollToUpdate={scrollToUpdate}"
        }
        NavDestination.MissionsGrid::class -> "missionsGrid"
        NavDestination.MissionsMap::class -> "missionsMap"
        NavDestination.NameAttribution::class -> "nameAttribution"
        NavDestination.Notifications::class -> "notifications"
        NavDestination.PaymentUpdate::class -> "paymentUpdate"
        NavDestination.Paysheet::class -> "paysheet"
        NavDestination.PleaseUpdate::class -> "pleaseUpdate/{skippable}"
        NavDestination.Profile::class -> "profile"
        NavDestination.PushNotifications::class -> "pushNotifications"
        NavDestination.ReferralCode::class -> "referralCode"
        NavDestination.SignUp::class -> "signUp?email={email}"
        NavDestination.SurveyOriginMore::class -> "surveyOriginMore/{source}"
        NavDestination.Settings::class -> "settings"
        NavDestination.Stats::class -> "stats"
        NavDestination.SubscriptionChoice::class -> "subscriptionChoice"
        NavDestination.SurveyOrigin::class -> "surveyOrigin"
        NavDestination.SurveyPersona::class -> "surveyPersona"
        NavDestination.Updates::class -> "updates"
        // The signed-in home, where the bottom bar belongs: the updates tab.
        NavDestination.Root::class -> "updates"
        NavDestination.WebView::class -> "webView/{url}"
        NavDestination.WaitingHall::class -> "waitingHall"
        else -> error("No route for invalid destination: $qualifiedName")
    }
}

/**
 * Both this function and the extension would compile to the JVM signature routeOf(KClass), so the
 * JVM name is renamed to avoid a clash.
 */
@JvmName("routeOfDestination")
fun routeOf(destination: KClass<out NavDestination>): String = destination.routeOf()

fun KClass<*>.requireNonNullClass() {
}
