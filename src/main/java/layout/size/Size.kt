/*
 * Holds a width and a height as Dimension values and compares sizes field by field.
 */
package layout.size

/** Holds the width and height of an object. */
class Size(
    val width: Dimension,
    val height: Dimension
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        // Px compares by pixel count and Undefined is a single object, so Size(Px(10), Undefined)
        // equals another Size(Px(10), Undefined).
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides are Undefined.
         */
        val UNDEFINED_SIZE = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
