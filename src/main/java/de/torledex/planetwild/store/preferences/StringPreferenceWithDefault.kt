/*
 * String setting read with defaultValue as fallback, so an unset key yields that default.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.flow.Flow

class StringPreferenceWithDefault(
    val settings: FlowSettings,
    key: String,
) : BasePreference<String?>(settings, key) {

    /**
     * Shared by get and asFlow so that both report the same value while the key is unset.
     */
    val defaultValue: String = ""

    override suspend fun get(): String? = settings.getString(key, defaultValue)

    fun asFlow(): Flow<String> = settings.getStringFlow(key, defaultValue)

    suspend fun set(value: String) {
        settings.putString(key, value)
    }
}
