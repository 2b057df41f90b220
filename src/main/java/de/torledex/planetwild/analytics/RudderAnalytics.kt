/*
 * Forwards analytics calls to a RudderStack client. Anonymous ids go to the client class, and
 * traits with an optional user id become a single identify call. Events become track calls whose
 * Duration properties are sent as whole seconds.
 */
package de.torledex.planetwild.analytics

import co.touchlab.kermit.Logger as Log
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits
import kotlin.time.Duration
import kotlin.time.DurationUnit

class RudderAnalytics(
    val rudderClient: RudderClient,
) : AnalyticsTracker {
    override fun updateAnonymousId(anonymousId: String) {
        // Kept by the client class, so it applies also before the client instance exists.
        RudderClient.putAnonymousId(anonymousId)
    }

    override fun updateTraits(userId: String?, traits: Map<String, Any>) {
        // The early return needs both no traits and no user id; a user id alone still triggers an
        // identify call.
        if (traits.isEmpty() && userId == null) return

        val builder = RudderTraits()
            .apply {
                traits.forEach { put(it.key, it.value) }
                userId?.let { putId(it) }
            }

        rudderClient.identify(builder)
        Log.i { "Updated traits: $traits" }
    }

    fun trackEvent(event: AnalyticsEvent) {
        val name = event.name
        val properties = event.properties

        val rudderProperties =
            RudderProperty().apply {
                properties.forEach {
                    val value =
                        when (val v = it.value) {
                            is Duration -> v.toLong(DurationUnit.SECONDS)
                            else -> v
                        }
                    put(it.key, value)
                }
            }

        rudderClient.track(name, rudderProperties)
        Log.d { "Tracked $event" }
    }
}
