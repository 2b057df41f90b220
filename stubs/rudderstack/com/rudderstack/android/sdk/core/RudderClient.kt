// Stand-in for RudderStack's Android SDK (com.rudderstack:rudder-android-sdk, not served by any
// registry here): the analytics service is not rebuilt. It keeps the ids and traits it is given and
// logs each tracked event; nothing is sent anywhere.
package com.rudderstack.android.sdk.core

import android.content.Context
import co.touchlab.kermit.Logger

class RudderClient private constructor() {
    var traits: RudderTraits? = null
        private set

    fun track(event: String, property: RudderProperty?) {
        Logger.d { "Analytics stand-in: $event ${property?.map.orEmpty()} (anonymous id $anonymousId)" }
    }

    fun identify(traits: RudderTraits) {
        this.traits = traits
    }

    /** Nothing is queued, so there is nothing to send. */
    fun flush() {}

    /** Forgets the identified traits, as on sign-out. */
    fun reset() {
        traits = null
    }

    companion object {
        var anonymousId: String? = null
            private set

        @JvmStatic
        fun putAnonymousId(anonymousId: String) {
            this.anonymousId = anonymousId
        }

        @JvmStatic
        fun getInstance(context: Context, writeKey: String): RudderClient = RudderClient()
    }
}
