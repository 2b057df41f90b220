/*
 * Lowercase hex digits in value order, so index 11 gives 'b'.
 */
package app.model

object HexChars {
    val hexDigits: CharArray = (('0'..'9') + ('a'..'f')).toCharArray()
}
