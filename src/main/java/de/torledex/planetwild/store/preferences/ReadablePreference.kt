/*
 * Read side of a preference: one suspending get that returns the current value.
 */
package de.torledex.planetwild.store.preferences

interface ReadablePreference<T> {
    suspend fun get(): T
}
