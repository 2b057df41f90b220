package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import android.Manifest
import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Waits (15 s at most) until [value] gives a non-null result, and returns it. */
suspend fun <T : Any> awaitValue(value: suspend () -> T?): T = withTimeout(15_000) {
    var result = value()
    while (result == null) {
        // Work handed back to the main thread runs here.
        shadowOf(Looper.getMainLooper()).idle()
        delay(20)
        result = value()
    }
    result
}

/** Sends an event as its screen does, then lets the presenter take it before the next one. */
suspend fun <E : Any> Presenter<*, E>.send(event: E) {
    sendEvent(event)
    delay(50)
}

/**
 * Notifications neither allowed nor asked for yet: an earlier test's grant or stored answer may
 * outlive its application.
 */
suspend fun notificationsNotAskedYet() {
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
    component.preferencesSettings().putBoolean("notificationPermissionRequested", false)
}
