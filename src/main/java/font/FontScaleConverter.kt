package font

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between [sp] and [dp].
 * This class will convert between [sp] and [dp] for a snapshot of a specific font scale factor.
 *
 * @param fromSpValues The list of [sp] values to map
 * @param toDpValues The list of [dp] values to map
 */
class FontScaleConverter constructor(val fromSpValues: FloatArray, val toDpValues: FloatArray) : Converter {
    /**
     * Both arrays describe the same points, and interpolate reads keys[0] and keys[size - 1]
     * unguarded, so an empty table would fail on every call.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * Reads the table in reverse, so toDpValues must also be sorted ascending for the binary
     * search to hold.
     */
    override fun convertDpToSp(dp: Float): Float =
        Interpolation.interpolate(dp, toDpValues, fromSpValues)

    override fun convertSpToDp(sp: Float): Float = Interpolation.interpolate(sp, fromSpValues, toDpValues)

    /**
     * Equality compares array contents, and hashCode combines the same two content hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString() = "FontScaleConverter{" +
        "fromSpValues=${Arrays.toString(fromSpValues)}" +
        ", toDpValues=${Arrays.toString(toDpValues)}" +
        "}"

    object Interpolation {

        /**
         * Interpolates [value] linearly between the sorted [keys] and their [values].
         *
         * @param value The value to interpolate for.
         * @param keys The sorted indices of the input data points. e.g. [1, 2, 3, 4, 5]
         * @param values The dependent values. e.g. [0, 1, 4, 9, 16]
         * @return The interpolated value.
        */
        @Suppress("NAME_SHADOWING")
        fun interpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            // Works on the magnitude and restores the sign afterwards, so -x always maps to -f(x).
            val sign = value.sign
            val value = abs(value)
            // Keys must be sorted ascending. A miss returns -(insertion point) - 1, so index.inv()
            // is the insertion point.
            val index = Arrays.binarySearch(keys, value)
            return when {
                // If there's an exact key match.
                index >= 0 -> sign * values[index]
                // If the value is above the last key, extrapolate with the slope from zero to the last key/value.
                index.inv() - 1 >= keys.size - 1 -> {
                    val lastKey = keys[keys.size - 1]
                    val lastValue = values[keys.size - 1]
                    // Example: a last pair of 100 -> 200 maps 150 to 300.
                    if (lastKey == 0f) 0f else value * sign * (lastValue / lastKey)
                }
                else -> {
                    val lowerKey: Float
                    val lowerValue: Float
                    val upperKey: Float
                    val upperValue: Float
                    // An insertion point of 0 means the value is below keys[0].
                    when (index.inv() - 1) {
                        // Too low. Interpolate between zero and the first key/value.
                        -1 -> {
                            lowerKey = 0f
                            lowerValue = 0f
                            upperKey = keys[0]
                            upperValue = values[0]
                        }
                        // Interpolate between two keys/values we have.
                        else -> {
                            lowerKey = keys[index.inv() - 1]
                            lowerValue = values[index.inv() - 1]
                            upperKey = keys[index.inv()]
                            upperValue = values[index.inv()]
                        }
                    }

                    val t = if (lowerKey == upperKey) {
                        // Guard against /0.
                        0f
                    } else {
                        ((value - lowerKey) / (upperKey - lowerKey)).coerceIn(0f, 1f)
                    }
                    // Example: keys [10, 20], values [15, 30], value 12 gives t = 0.2 and a result
                    // of 18.
                    val interpolated = (upperValue - lowerValue) * t + lowerValue

                    // Sign adjust.
                    interpolated * sign
                }
            }
        }
    }
}
