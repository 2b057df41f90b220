package de.torledex.planetwild.analytics

import android.content.Context
import com.rudderstack.android.sdk.core.RudderClient
import de.torledex.planetwild.model.platform.AppEnvironment

/**
 * Implementations build a RudderClient from the given context and app environment.
 */
internal interface AnalyticsClientFactory {
    fun createClient(context: Context, environment: AppEnvironment): RudderClient
}
