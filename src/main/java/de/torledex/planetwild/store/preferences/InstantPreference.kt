/*
 * Instant setting stored as ISO-8601 text under key; get and asFlow parse it and fall back to
 * defaultValue while the key is unset.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

class InstantPreference(
    private val settings: FlowSettings,
    key: String,
    private val defaultValue: Instant,
): BasePreference<Instant>(settings, key) {

    /**
     * Stored text that Instant.parse cannot read makes it throw rather than yield the default.
     */
    override suspend fun get(): Instant =
        settings.getStringOrNull(key)?.let { Instant.parse(it) } ?: defaultValue

    fun asFlow(): Flow<Instant> =
        settings.getStringOrNullFlow(key)
            .map { value -> value?.let { Instant.parse(it) } ?: defaultValue }
}
