package de.torledex.planetwild

import android.os.Looper
import androidx.activity.ComponentActivity
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppComponentProvider
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.WildBackend

/** The component of the application Robolectric started, as the app's activities reach it. */
val component: AppComponent get() = (RuntimeEnvironment.getApplication() as AppComponentProvider).appComponent

/**
 * Starts a stubs/ backend and points the app's API at it. Called from @BeforeClass: the
 * application reads the base URL as it starts.
 */
fun startBackend(seed: String? = null): WildBackend =
    (if (seed == null) WildBackend() else WildBackend(seed)).start()
        .also { System.setProperty("planetwild.apiBaseUrl", it.baseUrl) }

/**
 * Waits until [value] gives a non-null result, running the main looper meanwhile (the test's
 * thread is the main thread): the app's work that posts to it goes on.
 */
suspend fun <T : Any> eventually(value: suspend () -> T?): T = withTimeout(15_000) {
    var result = value()
    while (result == null) {
        shadowOf(Looper.getMainLooper()).idle()
        delay(20)
        result = value()
    }
    result
}

/** Collects what the component's navigator is asked for, as the activity's navigator would. */
fun CoroutineScope.navigationRequests(): List<NavigationDispatcher.Request> {
    val requests = mutableListOf<NavigationDispatcher.Request>()
    launch { component.navigator.collectRequests(this, FlowCollector { synchronized(requests) { requests += it } }) }
    return requests
}

/**
 * The main activity as MainActivityTracker records it (by its class name): a plain activity
 * stands in for it, so the permission checks and the foreground signal have one to ask.
 */
fun trackMainActivity(): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    MainActivityTracker::class.java.getDeclaredField("mainActivity").apply { isAccessible = true }
        .set(component.platformComponent.mainActivityTracker, activity)
    return activity
}

/**
 * Signs up and in by the magic link's code, through the component's AuthService as the sign-in
 * screens use it: tokens and user stored, the first sync run.
 */
suspend fun WildBackend.signIn(email: String) {
    val auth = component.authService()
    check(auth.signUp(email, "Ada", "Lovelace") == AuthService.SignUpResult.Success)
    check(auth.signIn(email) == AuthService.SignInResult.Success)
    check(auth.validateCode(lastCode(email)!!) == AuthService.ValidateCodeResult.Success)
    val issued = auth.pollAuthStatus() as AuthService.AuthResult.Success
    auth.onAuthenticationSuccess(issued.accessToken, issued.refreshToken, issued.user)
}

/** Leaves no session behind: the settings outlive the application of one test. */
suspend fun signOut() = component.sessionService().signOut(requestSignOut = false)

/** Sends an event as its screen does, then lets the presenter take it before the next one. */
suspend fun <E : Any> Presenter<*, E>.send(event: E) {
    sendEvent(event)
    delay(50)
}
