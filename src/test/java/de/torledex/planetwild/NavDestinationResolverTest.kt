/*
 * Checks, under Robolectric, which onboarding destination the component's resolver returns as the
 * user's state changes one input at a time. The tests write the user, subscription, checklist and
 * preferences through the same component stores the resolver reads, call resolveDestination and
 * compare the result with the expected NavDestination. Each test instance starts by running
 * notificationsNotAskedYet and ends with clearPreferences. The last test instead runs the
 * account-completion presenter and checks the navigation request and open counter it leaves
 * behind.
 */
package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import android.Manifest
import de.torledex.planetwild.account.AccountCompletionPresenter
import de.torledex.planetwild.android.di.AccountAndMissionsPresenterFactory
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.Subscription
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The next onboarding step after sign-in, in the order the component's resolver checks them. */
@RunWith(RobolectricTestRunner::class)
class NavDestinationResolverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val users = component.userRepository()
    private val checklist = component.onboardingChecklistStore()
    private val subscriptions = component.subscriptionStore()
    private val surveyDone = component.completedOnboardingSurveyPreference()
    /**
     * Built on the component's settings under the key that the notification step's dismiss sets in
     * AuthRoutesTest, so setting it here is what the resolver reads.
     */
    private val permissionAsked = BooleanPreference(component.preferencesSettings(), "notificationPermissionRequested", false)
    private val resolver = component.navDestinationResolver()
    // The permission check asks the main activity (Android 13+).
    private val mainActivity = component.trackMainActivity()

    init {
        // JUnit makes a new instance for every test, so this runs before each one; runBlocking
        // lets the constructor wait for it.
        runBlocking { notificationsNotAskedYet() }
    }

    /**
     * Runs after every test, so the preference values that tests set are not left for the next
     * one.
     */
    @After
    fun tearDown() = clearPreferences()

    /**
     * The last name is set only when there is a first name, so firstName = null gives a user with
     * no names at all; every other field is fixed, so calls differ only in name and attribution.
     */
    private fun user(firstName: String?, attribution: NameAttributionType?) = User(
        "u1", "u1@example.org", firstName, firstName?.let { "Doe" }, "a-u1", attribution, false,
        Instant.parse("2024-03-01T10:00:00Z"), null, "REF",
    )

    @Test
    fun stepsComeInTheResolversOrder() = runBlocking {
        // With no names the resolver's first check fails, giving SignUp(null).
        users.update(user(firstName = null, attribution = null))
        assertEquals(NavDestination.SignUp(null), resolver.resolveDestination())

        users.update(user(firstName = "Ann", attribution = null))
        // An active monthly Hero plan makes the user a member; the second test shows that without
        // it the name-attribution step is skipped.
        subscriptions.update(Subscription("s1", SubscriptionPlan.Hero, SubscriptionStatus.Active, "EUR", 500, BillingPeriod.Monthly))
        assertEquals(NavDestination.NameAttribution, resolver.resolveDestination())

        users.update(user(firstName = "Ann", attribution = NameAttributionType.FullName))
        assertEquals(NavDestination.Notifications, resolver.resolveDestination())

        // Granting POST_NOTIFICATIONS on the shadow application clears the notification step
        // without touching permissionAsked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(NavDestination.SurveyPersona, resolver.resolveDestination())

        surveyDone.set(true)
        assertEquals(NavDestination.LinkedInIntro, resolver.resolveDestination())

        checklist.upsert(OnboardingTaskId.UpdateLinkedIn)
        // Once the UpdateLinkedIn task is in the checklist no step is left, and the resolver
        // returns null.
        assertEquals(null, resolver.resolveDestination())
    }

    @Test
    fun withoutMembershipOnlyNamesAndTheNotificationPromptAreAsked() = runBlocking {
        // Named but with no subscription: attribution is skipped, so the notification prompt
        // follows the names directly.
        users.update(user(firstName = "Ann", attribution = null))
        assertEquals(NavDestination.Notifications, resolver.resolveDestination())
        // With no main activity (the app in the background), the prompt is still due.
        mainActivity.destroy()
        assertEquals(NavDestination.Notifications, resolver.resolveDestination())

        // The permission is never granted in this test, so only the asked flag ends the prompt and
        // the resolver returns null.
        permissionAsked.set(true)
        assertEquals(null, resolver.resolveDestination())
    }

    @Test
    fun accountCompletionCountsTheOpenAndGoesHome() = runBlocking {
        users.update(user(firstName = "Ann", attribution = null))
        val requests = component.navigationRequests(this)
        // The cast fails the test if the factory hands out another presenter; start runs in a
        // child coroutine so the assertions can run alongside it.
        launch { (AccountAndMissionsPresenterFactory(component, 0).invoke() as AccountCompletionPresenter).start() }
        assertEquals(listOf<NavDestination>(NavDestination.Updates), destinations(requests))
        // The single request also pops the back stack up to and including Root.
        assertEquals(NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true), requests.single().popUpTo)
        // Starting the presenter once counted one main-screen open.
        assertEquals(1, IntPreference(component.preferencesSettings(), "mainScreenOpens").get())
        // runBlocking waits for its children, so whatever is still running in this scope, the
        // launched presenter included, is cancelled to let the test return.
        coroutineContext.cancelChildren()
    }
}
