package app.util2

/**
 * Binary search helpers that work on the first `size` elements of a sorted array.
 *
 * Internal only.
 */
internal object ArraySearch {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    fun binarySearch(
        array: IntArray,
        size: Int,
        value: Int,
    ): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Infix ushr binds looser than +, so this is (lo + hi) ushr 1. The unsigned shift
            // stays correct even if the sum overflows Int.
            val mid = lo + hi ushr 1
            val midValue = array[mid]
            when {
                midValue < value -> lo = mid + 1
                midValue > value -> hi = mid - 1
                else -> return mid // value found
            }
        }
        // Encodes the insertion point as -(lo) - 1. For example, searching 4 in [1, 3, 5] gives lo
        // = 2 and returns -3.
        return lo.inv() // value not present
    }
}
