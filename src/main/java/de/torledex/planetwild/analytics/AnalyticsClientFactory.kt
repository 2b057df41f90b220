package de.torledex.planetwild.analytics

import android.content.Context
import com.rudderstack.android.sdk.core.o_2
import de.torledex.planetwild.model.platform.AppEnvironment

/**
 * Implementations build an o_2 from the given context and app environment.
 */
internal interface AnalyticsClientFactory {
    fun createClient(context: Context, environment: AppEnvironment): o_2
}
