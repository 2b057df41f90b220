package de.torledex.planetwild

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import api.model.payment.SubscriptionResponse
import app.user.model.AttributionType
import de.torledex.planetwild.android.MainActivity
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppComponentProvider
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.user.UserService
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.PushNotificationMessage
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import money.Price
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Seed
import stubs.backend.WildBackend
import java.util.concurrent.TimeUnit

/**
 * The app as WildApplication builds it, its API pointed at a stubs/ backend. A test class extends
 * [AppTest], or calls [startBackend] from its @BeforeClass (before Robolectric creates the
 * application, which reads the base URL) and [stopBackend] from its @AfterClass.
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

    /**
     * Starts MainActivity as the system does, with [intent] if given; [signOut] ends it, so that no
     * frame it left pending outlives the test.
     */
    fun startMainActivity(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { activity = it }

    /** What the main thread threw and nothing caught (a navigation to a route the graph lacks, say). */
    @Volatile
    var uncaught: Throwable? = null

    /** Records what the main thread throws uncaught from here on, for [eventually] and the test's end to fail on. */
    fun catchUncaught() {
        uncaught = null
        Thread.currentThread().setUncaughtExceptionHandler { _, throwable -> uncaught = uncaught ?: throwable }
    }

    /** Fails the test on what the main thread threw uncaught. */
    fun failOnUncaught() = uncaught?.let { throw AssertionError("The main thread threw: $it", it) }

    /**
     * After each test: MainActivity ends, and what it left for the main looper runs (the settings'
     * DataStore outlives the application and would otherwise wait for it; a frame asked for while
     * frames followed the clock, which Compose's shared dispatcher would wait for), then the user logs
     * out and the preferences are cleared, so the next test's application starts as a new install.
     */
    fun signOut() {
        activity?.pause()?.stop()?.destroy()
        activity = null
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        runBlocking { component.sessionService().signOut(requestSignOut = false) }
        clearPreferences()
    }

    val component: AppComponent
        get() = (RuntimeEnvironment.getApplication() as AppComponentProvider).appComponent

    /** The test's own call on the backend: the account's membership (the app itself buys none). */
    fun subscription(status: SubscriptionStatus) =
        SubscriptionResponse.Subscription("sub-1", SubscriptionPlan.Hero, status, Price("EUR", 1200), BillingPeriod.Monthly)
}

/**
 * Signs [email] up and in on [backend] as the magic-link screens do (names Ada Lovelace), stores
 * the tokens where the app's client reads them and runs the app's own sync, so the stores hold
 * the user, missions and feed. The notification permission and the onboarding stay as they are.
 */
suspend fun AppComponent.signIn(backend: WildBackend, email: String, subscriber: Boolean = false) {
    // The settings' DataStore outlives each test's application: an earlier user logs out first.
    syncManager().awaitCompletion()
    sessionService().signOut(requestSignOut = false)
    val auth = authService()
    check(auth.signUp(email, "Ada", "Lovelace") == AuthService.SignUpResult.Success)
    check(auth.validateCode(backend.lastCode(email)!!) == AuthService.ValidateCodeResult.Success)
    val tokens = auth.pollAuthStatus() as AuthService.AuthResult.Success
    preferencesSettings().putString("accessToken", tokens.accessToken)
    preferencesSettings().putString("refreshToken", tokens.refreshToken)
    if (subscriber) backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Active))
    check(syncManager().sync(includeUser = true)) { "sync failed" }
}

/**
 * A signed-in subscriber who has chosen a name attribution and granted the notification
 * permission: the onboarding steps left are the survey and LinkedIn.
 */
suspend fun AppComponent.signInOnboardedSubscriber(backend: WildBackend, email: String) {
    trackMainActivity()
    allowNotifications()
    signIn(backend, email, subscriber = true)
    check(userService().updateNameAttribution(AttributionType.FullName) == UserService.NameUpdateResult.Success)
}

/** The user has allowed notifications (the system's answer outlives each test's application). */
fun allowNotifications() =
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

/**
 * Notifications neither allowed nor asked for yet: an earlier test's grant or stored answer may
 * outlive its application.
 */
suspend fun notificationsNotAskedYet() {
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
    AppUnderTest.component.preferencesSettings().putBoolean("notificationPermissionRequested", false)
}

/** A push arrives: customer.io hands it to the callback the app's start-up work registered. */
fun receivePush(id: String) =
    (CustomerIO.instance().config.modules[ModuleMessagingPushFCM.MODULE_NAME] as ModuleMessagingPushFCM)
        .config.notificationCallback.onNotificationComposed(PushNotificationMessage(id, null), null)

/** Makes a plain, resumed activity the main activity the tracker hands out, as MainActivity is once created. */
fun AppComponent.trackMainActivity(): ActivityController<ComponentActivity> =
    Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller ->
        MainActivityTracker::class.java.getDeclaredField("mainActivity").apply { isAccessible = true }
            .set(platformComponent.mainActivityTracker, controller.get())
    }

/** The navigation requests the component's navigator receives while [scope] runs. */
fun AppComponent.navigationRequests(scope: CoroutineScope): MutableList<NavigationDispatcher.Request> {
    val requests = mutableListOf<NavigationDispatcher.Request>()
    // Undispatched: the app's collector is replaced before this returns, so no later request reaches it.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { navigator.collectRequests(this, FlowCollector { synchronized(requests) { requests += it } }) }
    return requests
}

/** Waits until [requests] holds [count] requests, and returns their destinations. */
suspend fun destinations(requests: List<NavigationDispatcher.Request>, count: Int = 1): List<NavDestination> {
    eventually { synchronized(requests) { requests.size } >= count }
    return synchronized(requests) { requests.map { it.destination } }
}

/** Waits for the next activity the app starts (a browser, a chooser, settings) and returns its intent. */
suspend fun nextStartedActivity(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    eventually { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}

/**
 * The preferences' DataStore outlives each test's application in this JVM: a test that sets them
 * clears them after, so the next application starts as a new install would.
 */
fun clearPreferences() = runBlocking { AppUnderTest.component.preferencesSettings().clear() }

/** Lets the coroutines on this thread run up to their next suspension: an event just sent is taken. */
suspend fun settle() = repeat(10) { yield() }

/**
 * Waits (15 s at most) until [condition] holds. The main looper runs meanwhile, with its clock,
 * for the work handed back to the main thread (image loading, lifecycle, frames).
 */
suspend fun eventually(condition: suspend () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        AppUnderTest.failOnUncaught()
        check(System.currentTimeMillis() < end) { "Still not so after 15 s" }
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        delay(20)
    }
}
