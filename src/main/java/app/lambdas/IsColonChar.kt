package app.lambdas

import functions.CFn

/**
 * True only for ':' exactly; a non-Char argument throws ClassCastException.
 */
object IsColonChar: CFn<Any, Any> {
    override fun invoke(p1: Any): Any {
        return (p1 as Char) == ':'
    }
}
