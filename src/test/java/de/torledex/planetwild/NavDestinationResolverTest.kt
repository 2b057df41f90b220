package de.torledex.planetwild

import android.Manifest
import android.content.Context
import androidx.activity.ComponentActivity
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.Subscription
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.WildDatabase
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import de.torledex.planetwild.store.preferences.BooleanPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The next onboarding step after sign-in (job 12), in the order the resolver checks them. */
@RunWith(RobolectricTestRunner::class)
class NavDestinationResolverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = WildDatabase(AndroidSqliteDriver(WildDatabase.Schema, app, "wild.db"))
    private val users = UserRepository(db.userQueries, Dispatchers.IO)
    private val checklist = SqlOnboardingChecklistStore(db.onboardingChecklistQueries, Dispatchers.IO)
    private val subscriptions = SqlSubscriptionStore(db.subscriptionQueries, Dispatchers.IO)
    private val settings = SharedPreferencesSettings(app.getSharedPreferences("prefs", Context.MODE_PRIVATE)).toFlowSettings()
    private val surveyDone = BooleanPreference(settings, "completedOnboardingSurvey", false)
    private val permissionAsked = BooleanPreference(settings, "notificationPermissionRequested", false)
    // The permission check asks the main activity (Android 13+); a plain activity stands in for it.
    private val tracker = MainActivityTracker().also { tracker ->
        MainActivityTracker::class.java.getDeclaredField("mainActivity").apply { isAccessible = true }
            .set(tracker, Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
    }
    private val resolver = NavDestinationResolver(
        users, checklist, NotificationPermissionChecker(app, tracker), subscriptions, surveyDone, permissionAsked,
    )

    private fun user(firstName: String?, attribution: NameAttributionType?) = User(
        "u1", "u1@example.org", firstName, firstName?.let { "Doe" }, "a-u1", attribution, false,
        Instant.parse("2024-03-01T10:00:00Z"), null, "REF",
    )

    @Test
    fun stepsComeInTheResolversOrder() = runBlocking {
        users.update(user(firstName = null, attribution = null))
        assertEquals(NavDestination.SignUp(null), resolver.resolveDestination())

        users.update(user(firstName = "Ann", attribution = null))
        subscriptions.update(Subscription("s1", SubscriptionPlan.Hero, SubscriptionStatus.Active, "EUR", 500, BillingPeriod.Monthly))
        assertEquals(NavDestination.NameAttribution, resolver.resolveDestination())

        users.update(user(firstName = "Ann", attribution = NameAttributionType.FullName))
        assertEquals(NavDestination.Notifications, resolver.resolveDestination())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(NavDestination.SurveyPersona, resolver.resolveDestination())

        surveyDone.set(true)
        assertEquals(NavDestination.LinkedInIntro, resolver.resolveDestination())

        checklist.upsert(OnboardingTaskId.UpdateLinkedIn)
        assertEquals(null, resolver.resolveDestination())
    }

    @Test
    fun withoutMembershipOnlyNamesAndTheNotificationPromptAreAsked() = runBlocking {
        users.update(user(firstName = "Ann", attribution = null))
        assertEquals(NavDestination.Notifications, resolver.resolveDestination())

        permissionAsked.set(true)
        assertEquals(null, resolver.resolveDestination())
    }
}
