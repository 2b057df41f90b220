// Stand-in for RudderStack's user traits (see RudderClient).
package com.rudderstack.android.sdk.core

class RudderTraits {
    val map = mutableMapOf<String, Any?>()

    fun put(key: String, value: Any?): RudderTraits {
        map[key] = value
        return this
    }
}
