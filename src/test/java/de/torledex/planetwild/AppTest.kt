package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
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
 * A presenter test on the app as it starts under Robolectric (AppUnderTest): the stubs/ backend
 * runs for the test class, each test signs up its own account, and the presenter comes from the
 * application's own component and runs as its screen runs it.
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

    /** Where the presenters under test have navigated, in order. */
    val destinations = mutableListOf<NavDestination>()

    // The tabs' presenters watch the main activity (permission status, foreground).
    @Before
    fun trackAMainActivity() {
        component.trackMainActivity()
    }

    @After
    fun clearThePreferences() = clearPreferences()

    suspend fun signIn(email: String = this.email) = AppUnderTest.signUp(email)

    /** A test's own call: the account becomes a paying member, and the app syncs. */
    suspend fun becomeMember(email: String = this.email) {
        backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Active))
        component.syncManager().sync(includeUser = true)
    }

    /** Runs [presenter] as its screen does, with the navigator's requests collected, while [block] runs. */
    fun <P : Presenter<*, *>> running(presenter: P, block: suspend CoroutineScope.(P) -> Unit) = runBlocking {
        val jobs = listOf(
            launch { presenter.start() },
            launch { component.navigator.collectRequests(this, FlowCollector { destinations += it.destination }) },
        )
        // Events sent before the presenter collects them are dropped, as on the screen.
        delay(300)
        try {
            block(presenter)
        } finally {
            jobs.forEach { it.cancel() }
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

    /** Waits (up to 10 s) for the presenter's state to meet [condition]. */
    suspend fun <M : Any> Presenter<M, *>.awaitState(condition: (M) -> Boolean): M =
        withTimeoutOrNull(10_000) { state.first(condition) } ?: throw AssertionError("Still ${state.value}")

    /** Waits (up to 10 s) for the presenters to have navigated to [destination]. */
    suspend fun awaitDestination(destination: NavDestination) {
        withTimeoutOrNull(10_000) { while (destination !in destinations) delay(20) }
            ?: throw AssertionError("No $destination in $destinations")
    }
}
