/*
 * Boolean setting under key; get falls back to defaultValue while the key is unset.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings

class BooleanPreference(
    private val settings: FlowSettings,
    key: String,
    private val defaultValue: Boolean,
): BasePreference<Boolean>(settings, key) {

    override suspend fun get(): Boolean = settings.getBoolean(key, defaultValue)

    /**
     * Overwrites any earlier value stored under key.
     */
    suspend fun set(value: Boolean) {
        settings.putBoolean(key, value)
    }
}
