/*
 * Read-only Map type whose without(key) returns another PersistentMap.
 */
package app.persistent

interface PersistentMap<K, out V> : Map<K, V> {
    fun without(key: K): PersistentMap<K, V>
}
