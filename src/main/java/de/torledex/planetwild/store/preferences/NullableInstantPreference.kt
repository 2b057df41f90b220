/*
 * Optional Instant stored as ISO-8601 text; get and asFlow yield null while the key is unset.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

class NullableInstantPreference(
    private val settings: FlowSettings,
    key: String,
): BasePreference<Instant?>(settings, key) {

    override suspend fun get(): Instant? =
        settings.getStringOrNull(key)?.let { Instant.parse(it) }

    /**
     * Emits again on each change under key and parses every value with the same rule as get.
     */
    fun asFlow(): Flow<Instant?> =
        settings.getStringOrNullFlow(key)
            .map { value -> value?.let { Instant.parse(it) } }
}
