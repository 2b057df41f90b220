package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.preferences.StringPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import stubs.backend.WildBackend
import java.util.UUID

/**
 * A test on the app as it starts under Robolectric (AppUnderTest): the stubs/ backend runs for
 * the test class, a main activity is tracked, each test signs in its own account, presenters come
 * from the application's own component and run as their screens run them, and after each test
 * the user is signed out and the preferences cleared.
 */
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = AppUnderTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppUnderTest.stopBackend()
    }

    val backend: WildBackend get() = AppUnderTest.backend

    /** This test's own account on the backend, which the test class shares. */
    val email = "ada-${UUID.randomUUID()}@mail.example"

    /** The navigator's requests while [running] runs, in order. */
    var requests: List<NavigationDispatcher.Request> = emptyList()
        private set

    /** Where the presenters under test have navigated, in order. */
    val destinations get() = synchronized(requests) { requests.map { it.destination } }

    // The tabs' presenters watch the main activity (permission status, foreground).
    @Before
    fun trackAMainActivity() {
        AppUnderTest.catchUncaught()
        component.trackMainActivity()
    }

    // A throw on the main thread that nothing caught would crash the app on a device: the test fails.
    @After
    fun signOutAndClearThePreferences() {
        AppUnderTest.signOut()
        AppUnderTest.failOnUncaught()
    }

    /** Signs this test's account in, with notifications allowed, as a user past those steps. */
    suspend fun signIn(email: String = this.email) {
        allowNotifications()
        component.signIn(backend, email)
    }

    /** This month's mission is marked seen, so the waiting hall shows no cover. */
    suspend fun markTheMissionSeen() {
        val mission = component.missionStore().observeCurrent().first()!!
        StringPreference(component.preferencesSettings(), "latestMissionSeenIdPref").set(mission.id)
    }

    /** A test's own call: the account becomes a paying member, and the app syncs. */
    suspend fun becomeMember(email: String = this.email) = setSubscription(SubscriptionStatus.Active, email)

    /** A test's own call: the account's membership changes, and the app syncs. */
    suspend fun setSubscription(status: SubscriptionStatus, email: String = this.email) {
        backend.setSubscription(email, AppUnderTest.subscription(status))
        component.syncManager().sync(includeUser = true)
    }

    /** Runs [presenter] as its screen does, with the navigator's requests collected, while [block] runs. */
    fun <P : Presenter<*, *>> running(presenter: P, block: suspend CoroutineScope.(P) -> Unit) = runBlocking {
        requests = component.navigationRequests(this)
        launch { presenter.start() }
        // Events sent before the presenter collects them are dropped, as on the screen.
        delay(300)
        try {
            block(presenter)
        } finally {
            coroutineContext.cancelChildren()
        }
    }

    /**
     * Sends [event] as a tap does, once the presenter waits for events again: one sent while it
     * still handles the last is dropped.
     */
    suspend fun <E : Any> Presenter<*, E>.tap(event: E) {
        delay(100)
        sendEvent(event)
    }

    /** Waits (up to 20 s) for the presenter's state to meet [condition]. */
    suspend fun <M : Any> Presenter<M, *>.awaitState(condition: (M) -> Boolean): M =
        withTimeoutOrNull(20_000) { state.first(condition) } ?: throw AssertionError("Still ${state.value}")

    /** Waits for the presenters to have navigated to [destination]. */
    suspend fun awaitDestination(destination: NavDestination) = eventually { destination in destinations }
}
