package de.torledex.planetwild.analytics

import A0.J_2
import S.k_2
import android.util.Base64
import co.touchlab.kermit.Logger as Log
import com.rudderstack.android.sdk.core.D_2
import com.rudderstack.android.sdk.core.G_2
import com.rudderstack.android.sdk.core.H
import com.rudderstack.android.sdk.core.M_2
import com.rudderstack.android.sdk.core.l_2
import com.rudderstack.android.sdk.core.o_2
import com.rudderstack.android.sdk.core.s_2
import java.nio.charset.StandardCharsets
import kotlin.time.Duration
import kotlin.time.DurationUnit

class RudderAnalytics(
    private val rudder: o_2,
) : AnalyticsTracker {
    override fun updateAnonymousId(anonymousId: String) {
        val lock = o_2.f
        lock.lock()
        val instance = o_2.b
        lock.unlock()
        if (instance == null) {
            // No client instance yet: keep the id on the client class.
            o_2.e = anonymousId
        } else if (!o_2.a()) {
            val repository = o_2.c
            if (repository != null) {
                J_2.z("EventRepository: updateAnonymousId: Updating AnonymousId: $anonymousId")
                s_2.o = anonymousId
                k_2.a.i()
                k_2.a.d()
                G_2.a.edit().putString("rl_anonymous_id_key", s_2.o).apply()
                try {
                    repository.b = Base64.encodeToString(s_2.o.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
                } catch (e: Exception) {
                    l_2.e(e)
                    J_2.B(e.cause)
                }
                val networkManager = repository.h
                try {
                    networkManager.c = Base64.encodeToString(s_2.o.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
                } catch (e: Exception) {
                    l_2.e(e)
                    J_2.B(e.cause)
                }
            }
        }
    }

    override fun updateTraits(userId: String?, traits: Map<String, Any>) {
        if (traits.isEmpty()) return

        val builder = M_2()
            .apply {
                traits.forEach { b(it.key, it.value) }
            }

        o_2.b(builder)
        Log.i { "Updated traits: $traits" }
    }

    fun trackEvent(event: AnalyticsEvent) {
        val (name, properties) = event

        val rudderProperties =
            H().apply {
                properties.forEach {
                    val value =
                        when (val v = it.value) {
                            is Duration -> v.toLong(DurationUnit.SECONDS)
                            else -> v
                        }
                    a(it.key, value)
                }
            }

        val message =
            D_2().apply {
                if (name != null) {
                    e(name)
                }

                g(rudderProperties)
                i("track")
            }

        o_2.c(message)
        Log.d { "Tracked $event" }
    }
}
