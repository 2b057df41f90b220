/*
 * Keeps the last launched build number under a fixed key.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings

class LastLaunchedBuildNumberPreference(
    private val settings: FlowSettings,
) : BasePreference<Int?>(settings,"lastLaunchedBuildNumber") {

    /**
     * Null until set has stored a value under this key.
     */
    override suspend fun get(): Int? = settings.getIntOrNull(key)

    suspend fun set(value: Int) {
        settings.putInt(key, value)
    }
}
