package app.lambdas


/**
 * True only for ':' exactly; a non-Char argument throws ClassCastException.
 */
object IsColonChar: Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return (p1 as Char) == ':'
    }
}
