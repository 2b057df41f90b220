package app.persistent

import kotlinx.collections.immutable.implementations.immutableList.g_2

/**
 * Returns the receiver itself when it is already an ImmutableList, avoiding a copy.
 */
internal fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> =
    (this as? ImmutableList<T>) ?: toPersistentList()

// Reuses an existing persistent list or builder; otherwise copies the elements into an empty vector.
internal fun <T> Iterable<T>.toPersistentList(): PersistentList<T> =
    (this as? PersistentList<T>)
        ?: (this as? PersistentList.PersistentListBuilder<T>)?.build()
        ?: if (this is Collection<T>) {
            g_2.d.g(this)
        } else {
            // Other iterables have no known size, so they go through a builder.
            val builder = g_2.d.h()
            builder.addAll(this)
            builder.a()
        }
