/*
 * Defines a read-only List type whose private slice class shows a window of an a_2 source by
 * shifting every index by an offset.
 */
package app.persistent

import app.navigation.NavBackStackUtils
import kotlinx.collections.immutable.implementations.immutableList.a_2

interface ImmutableList<out E> : List<E> {
    private class ImmutableListSlice<out E>(
        private val source: a_2<E>,
        private val offset: Int,
        endIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        override val size: Int = endIndex - offset

        init {
            NavBackStackUtils.checkRangeIndexes(offset, endIndex, source.size)
        }

        override fun get(index: Int): E {
            NavBackStackUtils.checkElementIndex(index, size)
            // Slice index maps to source index: with offset 2, get(1) reads source[3].
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            NavBackStackUtils.checkRangeIndexes(fromIndex, toIndex, size)
            // Bounds stay absolute: subList(1, 3) on a slice with offset 2 gives offset 3 and
            // endIndex 5 over the same source.
            return ImmutableListSlice(
                source,
                offset = offset + fromIndex,
                endIndex = offset + toIndex
            )
        }
    }
}
