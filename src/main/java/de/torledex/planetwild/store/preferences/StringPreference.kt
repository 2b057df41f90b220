/*
 * Nullable string setting; unlike StringPreferenceWithDefault, get and asFlow yield null while the
 * key is unset.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.flow.Flow

class StringPreference(
    private val settings: FlowSettings,
    key: String,
): BasePreference<String?>(settings, key) {

    override suspend fun get(): String? = settings.getStringOrNull(key)

    fun asFlow(): Flow<String?> =
        settings.getStringOrNullFlow(key)

    suspend fun set(value: String) {
        settings.putString(key, value)
    }

    /**
     * Removes key, so get and asFlow return null again.
     */
    suspend fun delete() {
        settings.remove(key)
    }
}
