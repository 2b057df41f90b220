package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Stores the entry by its name; unset or unknown names read as [defaultValue]. */
fun <T : Enum<T>> EnumPreference(
    settings: FlowSettings,
    key: String,
    entries: EnumEntries<T>,
    defaultValue: T,
): Preference<T> = object : BasePreference<T>(settings, key) {

    // The default's name stands in for an unset key, so unset and unknown fall back alike.
    override suspend fun get(): T {
        val name = settings.getString(key, defaultValue.name)
        // Matching is by exact name, so renaming an entry makes stored values read as
        // defaultValue.
        return entries.firstOrNull { it.name == name } ?: defaultValue
    }

    // Emits on each change to the key, mapping names the same way get() does.
    fun asFlow(): Flow<T> =
        settings.getStringFlow(key, defaultValue.name)
            .map { name -> entries.firstOrNull { it.name == name } ?: defaultValue }
}

/** Stores the entry by its name; unset or unknown names read as null. */
fun <T : Enum<T>> NullableEnumPreference(
    settings: FlowSettings,
    key: String,
    entries: EnumEntries<T>,
): Preference<T?> = object : BasePreference<T?>(settings, key) {

    override suspend fun get(): T? {
        val name = settings.getStringOrNull(key)
        // An unset key gives a null name, which matches no entry.
        return entries.firstOrNull { it.name == name }
    }

    fun asFlow(): Flow<T?> =
        settings.getStringOrNullFlow(key)
            .map { name -> entries.firstOrNull { it.name == name } }
}
