/*
 * Inline wrapper around a string whose toString returns the wrapped text unchanged.
 */
package value

@JvmInline
value class TextValue(val value: String) {
    override fun toString() = value
}
