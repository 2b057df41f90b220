package layout.size

/**
 * A single dimension of a [Size].
 *
 * [Undefined] indicates an undefined dimension. This is usually due to a view using
 * ViewGroup.LayoutParams.WRAP_CONTENT.
 */
sealed class Dimension {
    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }

    /**
     * Pixel size, always positive.
     */
    class Px(val px: Int) : Dimension() {
        init {
            // Zero or negative throws IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Equality is by value, so Px(100) == Px(100).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Px && px == other.px
        }

        /**
         * Matches equals: equal px gives an equal hash.
         */
        override fun hashCode() = px

        override fun toString() = px.toString()
    }
}
