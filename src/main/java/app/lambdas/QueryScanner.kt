/*
 * Walks source from a mutable position, advancing past characters that satisfy a predicate.
 * matchesAt checks bounds first, so at the end of the string every skip simply stops.
 */
package app.lambdas

/** Scans a string character by character using predicates. */
class QueryScanner(val source: String) {
    var position: Int = 0

    /**
     * Advances by at most one character and reports whether it did.
     */
    fun skipIf(predicate: (Char) -> Boolean): Boolean {
        return if (matchesAt(predicate)) {
            position++
            true
        } else {
            false
        }
    }

    inline fun skipWhile(predicate: (Char) -> Boolean) {
        if (!matchesAt(predicate)) return

        while (matchesAt(predicate)) {
            position++
        }
    }

    fun matchesAt(predicate: (Char) -> Boolean): Boolean {
        return position < source.length && predicate(source[position])
    }
}
