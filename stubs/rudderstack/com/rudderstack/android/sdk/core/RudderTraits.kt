// Stand-in for RudderStack's user traits (see RudderClient).
package com.rudderstack.android.sdk.core

class RudderTraits {
    val map = mutableMapOf<String, Any?>()
    var id: String? = null
        private set

    /** The user id that identify sends with these traits. */
    fun putId(id: String): RudderTraits {
        this.id = id
        return this
    }

    fun put(key: String, value: Any?): RudderTraits {
        map[key] = value
        return this
    }
}
