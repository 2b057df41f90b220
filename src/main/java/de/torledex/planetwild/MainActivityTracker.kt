/*
 * Keeps a reference to the app's main activity by watching activity lifecycle events: creating the
 * activity whose class name matches stores it, and destroying that same instance clears it, so
 * readers see null outside that window.
 */
package de.torledex.planetwild

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * A way to access the main android [ComponentActivity].
 */
class MainActivityTracker : Application.ActivityLifecycleCallbacks {

    var mainActivity: ComponentActivity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Matching by the exact qualified name string means a renamed activity or a subclass is
        // never stored.
        if (activity::class.qualifiedName == "de.torledex.planetwild.android.MainActivity") {
            mainActivity = activity as ComponentActivity
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (mainActivity == activity) {
            mainActivity = null
        }
    }
}
