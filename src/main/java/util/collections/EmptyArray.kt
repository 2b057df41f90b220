/*
 * Holds one shared instance whose elements array starts out empty.
 */
package util.collections

class EmptyArray<E> {
    lateinit var elements: Array<Any?>

    companion object {
        @JvmField
        val EMPTY = EmptyArray<Any>().apply {
            elements = arrayOf()
        }
    }
}
