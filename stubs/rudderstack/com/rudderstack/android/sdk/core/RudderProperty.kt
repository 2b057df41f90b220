// Stand-in for RudderStack's event properties (see RudderClient).
package com.rudderstack.android.sdk.core

class RudderProperty {
    val map = mutableMapOf<String, Any?>()

    fun put(key: String, value: Any?) {
        map[key] = value
    }
}
