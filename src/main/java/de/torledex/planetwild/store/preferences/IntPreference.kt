/*
 * Integer setting under key; get reads zero while the key is unset.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings

class IntPreference(
    private val settings: FlowSettings,
    key: String,
) : BasePreference<Int>(settings, key) {

    override suspend fun get(): Int = settings.getInt(key, 0)

    /**
     * Overwrites the stored value; later get calls return it.
     */
    suspend fun set(value: Int) {
        settings.putInt(key, value)
    }
}
