package de.torledex.planetwild

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import app.user.model.AttributionType
import de.torledex.planetwild.user.UserService
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.messagingpush.PushNotificationMessage
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.backend.WildBackend

/**
 * Signs [email] up and in on [backend] (names Ada Lovelace), stores the tokens
 * where the app's client reads them and runs the app's own sync, so the stores hold the user,
 * missions and feed. The notification permission stays as it is (AppUnderTest.signUp grants it).
 */
suspend fun AppComponent.signIn(backend: WildBackend, email: String, subscriber: Boolean = false) {
    // The settings' DataStore outlives each test's application: an earlier user logs out first.
    syncManager().awaitCompletion()
    sessionService().signOut(requestSignOut = false)
    SignedInApi(backend).signIn(email)
    if (subscriber) backend.setSubscription(email, AppUnderTest.subscription(SubscriptionStatus.Active))
    check(syncManager().sync(includeUser = true)) { "sync failed" }
}

/**
 * A signed-in subscriber who has chosen a name attribution and granted the notification
 * permission: the onboarding steps left are the survey and LinkedIn.
 */
suspend fun AppComponent.signInOnboardedSubscriber(backend: WildBackend, email: String) {
    trackMainActivity()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    signIn(backend, email, subscriber = true)
    check(userService().updateNameAttribution(AttributionType.FullName) == UserService.NameUpdateResult.Success)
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
    scope.launch { navigator.collectRequests(this, FlowCollector { synchronized(requests) { requests += it } }) }
    return requests
}

/**
 * The preferences' DataStore outlives each test's application in this JVM: a test that sets them
 * clears them after, so the next application starts as a new install would.
 */
fun clearPreferences() = runBlocking { AppUnderTest.component.preferencesSettings().clear() }

/** Waits (5 s at most) until [requests] holds [count] requests, and returns their destinations. */
suspend fun destinations(requests: List<NavigationDispatcher.Request>, count: Int = 1): List<NavDestination> {
    eventually { synchronized(requests) { requests.size } >= count }
    return synchronized(requests) { requests.map { it.destination } }
}

/** Waits (5 s at most) until [condition] holds. */
suspend fun eventually(condition: suspend () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Still not so after 5 s" }
        // Work handed back to the main thread (image loading, lifecycle) runs here.
        shadowOf(Looper.getMainLooper()).idle()
        delay(20)
    }
}
