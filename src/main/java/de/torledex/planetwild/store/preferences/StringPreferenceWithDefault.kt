package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings

class StringPreferenceWithDefault(
    val settings: FlowSettings,
    key: String,
) : BasePreference<String?>(settings, key) {

    val defaultValue: String = ""

    /**
     * An unset key reads as the empty defaultValue, so this never returns null.
     */
    override suspend fun get(): String? = settings.getString(key, defaultValue)

    suspend fun set(value: String) {
        settings.putString(key, value)
    }
}
