package de.torledex.planetwild

import android.Manifest
import androidx.activity.ComponentActivity
import api.model.payment.SubscriptionResponse
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppComponentProvider
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import money.Price
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.robolectric.Robolectric
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.WildBackend
import java.util.UUID

/**
 * The app as it starts under Robolectric, its API pointed at a stubs/ backend that runs for the
 * test class; presenters and services come from the application's own component.
 */
abstract class AppTest {
    companion object {
        lateinit var backend: WildBackend

        // Runs before Robolectric creates the application, which reads the base URL as it starts.
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = WildBackend().start()
            System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    val component: AppComponent get() = (RuntimeEnvironment.getApplication() as AppComponentProvider).appComponent

    // MainActivity is not in the build yet: a plain resumed activity stands in for it where the
    // component's tracker looks for the main activity (the permission checks, the foreground flow).
    @Before
    fun trackAMainActivity() {
        MainActivityTracker::class.java.getDeclaredField("mainActivity").apply { isAccessible = true }
            .set(component.platformComponent.mainActivityTracker, Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
    }

    // The preferences outlive the application in this JVM: tokens and flags go with the test.
    @After
    fun clearPreferences() = runBlocking { component.preferencesSettings().clear() }

    /** This test's own account on the backend, which the test class shares. */
    val email = "ada-${UUID.randomUUID()}@mail.example"

    /** Where the presenters under test have navigated, in order. */
    val destinations = mutableListOf<NavDestination>()

    /** Signs up and in as the app does: the magic link's code, the session's tokens, the first sync. */
    suspend fun signIn(email: String = this.email) {
        // Granted, so the checks that follow sign-in need no activity to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val auth = component.authService()
        auth.signUp(email, "Ada", "Lovelace")
        auth.validateCode(backend.lastCode(email)!!)
        val success = auth.pollAuthStatus() as AuthService.AuthResult.Success
        auth.onAuthenticationSuccess(success.accessToken, success.refreshToken, success.user)
    }

    /** A test's own call: the account becomes a paying member, and the app syncs. */
    suspend fun becomeMember(email: String = this.email) {
        val price = Price("EUR", 900)
        backend.setSubscription(email, SubscriptionResponse.Subscription(SubscriptionPlan.Hero, SubscriptionStatus.Active, price, BillingPeriod.Monthly))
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
