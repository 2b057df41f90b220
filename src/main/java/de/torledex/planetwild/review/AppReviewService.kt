/*
 * Decides when the review prompt may be shown, based on a stored count of main screen opens.
 * onMainScreenOpen raises that count, and shouldLaunchAppRating compares it with a threshold. Once
 * the review preference is true, the prompt is never allowed again.
 */
package de.torledex.planetwild.review

import co.touchlab.kermit.Logger
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import kotlinx.coroutines.flow.first

class AppReviewService(
    private val counterStore: IntPreference,
    val reviewPreferences: BooleanPreference,
    private val subscriptionStore: SqlSubscriptionStore,
    private val settingsStore: UserRepository,
    val analytics: RudderAnalytics
) {

    suspend fun onMainScreenOpen() {
        // Opens made while signed out are not counted.
        if (!settingsStore.isSignedIn()) {
            return
        }
        val currentCount = counterStore.get()
        Logger.i { "Incrementing main screen opens from $currentCount to ${currentCount + 1}" }
        counterStore.set(currentCount + 1)
    }

    suspend fun shouldLaunchAppRating(): Boolean {

        if (reviewPreferences.get()) {
            return false
        }

        // Uses only the first value the running-subscription flow emits, suspending until one
        // arrives.
        val isSubscriber = subscriptionStore.runningSubscription().first()

        // For example, a non-subscriber with a count of 5 gets false, and gets true after one more
        // counted open.
        val minCount = if (isSubscriber) 2 else 6
        val currentCount = counterStore.get()

        Logger.i { "Main screen opens: $currentCount. Minimum required to launch review: $minCount" }

        return currentCount >= minCount
    }
}
