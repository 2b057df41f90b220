package de.torledex.planetwild.attribution

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.rudderstack.android.sdk.core.RudderClient
import de.torledex.planetwild.MainActivityTracker
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.onboardsurvey.SurveyStatus
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.WildDatabase
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.testSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 16: a direct answer thanks the user, marks the survey done and moves on to the next step. */
@RunWith(RobolectricTestRunner::class)
class SurveyOriginPresenterTest {
    @Test
    fun aDirectSourceCompletesTheSurveyAndLeavesForTheNextStep() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = WildDatabase(AndroidSqliteDriver(WildDatabase.Schema, app, "wild.db"))
        val settings = testSettings()
        val completed = BooleanPreference(settings, "completedOnboardingSurvey", false)
        val resolver = NavDestinationResolver(
            UserRepository(db.userQueries, Dispatchers.IO),
            SqlOnboardingChecklistStore(db.onboardingChecklistQueries, Dispatchers.IO),
            NotificationPermissionChecker(app, MainActivityTracker()),
            SqlSubscriptionStore(db.subscriptionQueries, Dispatchers.IO),
            completed,
            BooleanPreference(settings, "notificationPermissionRequested", false),
        )
        val dispatcher = NavigationDispatcher()
        val presenter = SurveyOriginPresenter(resolver, completed, dispatcher, RudderAnalytics(RudderClient.getInstance(app, "")))
        assertFalse(SurveyOriginSource.Unknown in presenter.state.value.sources)

        val requests = mutableListOf<NavigationDispatcher.Request>()
        val job = launch { presenter.start() }
        val navigation = launch { dispatcher.collectRequests(this, FlowCollector { requests += it }) }
        repeat(5) { yield() }
        presenter.sendEvent(SurveyOriginPresenter.ViewEvent.OnSourceClicked(SurveyOriginSource.Google))
        repeat(5) { yield() }
        assertEquals(SurveyStatus.ThankYou, presenter.state.value.status)
        while (requests.isEmpty()) delay(50)

        assertTrue(completed.get())
        // No user is stored, so the resolver has no step left and the flow completes the account.
        assertEquals(NavDestination.AccountCompletion, requests.single().destination)
        assertEquals(NavDestination.Root::class, requests.single().popUpTo?.destination)
        job.cancel()
        navigation.cancel()
    }
}
