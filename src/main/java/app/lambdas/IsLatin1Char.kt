package app.lambdas


object IsLatin1Char: Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // Inclusive range of code points 0 to 255: 'é' (U+00E9) is true, '€' (U+20AC) is false.
        return (p1 as Char) in '\u0000'..'\u00ff'
    }
}
