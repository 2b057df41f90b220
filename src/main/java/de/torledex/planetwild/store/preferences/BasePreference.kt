/*
 * Base for typed preferences: holds the FlowSettings store and the key that subclasses read.
 */
package de.torledex.planetwild.store.preferences

import com.russhwolf.settings.coroutines.FlowSettings

abstract class BasePreference<T>(
    private val settings: FlowSettings,
    protected val key: String,
): Preference<T>, ReadablePreference<T> {

}
