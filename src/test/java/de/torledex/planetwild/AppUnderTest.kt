package de.torledex.planetwild

import android.Manifest
import android.os.Looper
import de.torledex.planetwild.android.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import api.model.payment.SubscriptionResponse
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppComponentProvider
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import money.Price
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Seed
import stubs.backend.WildBackend

/**
 * The app as WildApplication builds it, its API pointed at a stubs/ backend. A test class calls
 * [startBackend] from its @BeforeClass (before Robolectric creates the application, which reads
 * the base URL) and [stopBackend] from its @AfterClass.
 */
object AppUnderTest {
    private const val BASE_URL = "planetwild.apiBaseUrl"
    private var savedBaseUrl: String? = null
    lateinit var backend: WildBackend

    fun startBackend(seed: String = Seed.text()) {
        backend = WildBackend(seed).start()
        savedBaseUrl = System.getProperty(BASE_URL)
        System.setProperty(BASE_URL, backend.baseUrl)
    }

    fun stopBackend() {
        backend.stop()
        savedBaseUrl?.let { System.setProperty(BASE_URL, it) }
    }

    private var activity: ActivityController<MainActivity>? = null

    /** Starts MainActivity as the system does; [signOut] ends it. */
    fun startMainActivity(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()

    /**
     * After each test: MainActivity ends, and what it left for the main looper runs (the settings'
     * DataStore outlives the application and would otherwise wait for it), then the user logs
     * out, so the next test's application starts signed out.
     */
    fun signOut() {
        activity?.pause()?.stop()?.destroy()
        activity = null
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { component.sessionService().signOut(requestSignOut = false) }
    }

    val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as AppComponentProvider).appComponent

    /**
     * Signs up and in as the magic-link screens do: the code the backend sent, then the poll. The
     * user has allowed notifications, so the next-step check need not ask MainActivity, which it
     * asks otherwise.
     */
    suspend fun signUp(email: String, firstName: String = "Ada", lastName: String = "Lovelace") {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The settings' DataStore lives as long as the JVM, so an earlier test's user is still
        // signed in when this application starts: that user logs out first, as on a shared device.
        component.syncManager().awaitCompletion()
        component.sessionService().signOut(requestSignOut = false)
        val auth = component.authService()
        check(auth.signUp(email, firstName, lastName) == AuthService.SignUpResult.Success)
        check(auth.validateCode(backend.lastCode(email)!!) == AuthService.ValidateCodeResult.Success)
        val tokens = auth.pollAuthStatus() as AuthService.AuthResult.Success
        auth.onAuthenticationSuccess(tokens.accessToken, tokens.refreshToken, tokens.user)
    }

    /** The test's own call on the backend: the account's membership (the app itself buys none). */
    fun subscription(status: SubscriptionStatus) =
        SubscriptionResponse.Subscription("sub-1", SubscriptionPlan.Hero, status, Price("EUR", 1200), BillingPeriod.Monthly)
}

/** Collects the navigator's requests from now on; [destinations] lists where they went. */
class NavRecorder(scope: CoroutineScope, navigator: NavigationDispatcher) {
    val requests = mutableListOf<NavigationDispatcher.Request>()
    val destinations get() = requests.map { it.destination }
    private val job: Job = scope.launch { navigator.collectRequests(this, FlowCollector { requests += it }) }

    /** Waits (up to [millis]) for a request to [destination]. */
    suspend fun await(destination: NavDestination, millis: Long = 10_000) =
        withTimeout(millis) { while (requests.none { it.destination == destination }) delay(20) }

    fun stop() = job.cancel()
}
