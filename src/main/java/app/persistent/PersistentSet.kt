/*
 * Mutable set type that can be converted to a PersistentOrderedSet.
 */
package app.persistent

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet

interface PersistentSet<E> : MutableSet<E> {

    fun toOrderedSet(): PersistentOrderedSet<E>
}
