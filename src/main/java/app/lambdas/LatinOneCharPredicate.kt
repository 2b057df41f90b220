package app.lambdas

import app.functions.ComposableFunction1

@Suppress("warnings")
object LatinOneCharPredicate : ComposableFunction1 {
  override fun invoke(p: Any?): Boolean {
    p as Char
    // True for code points 0 through 255 (0x00–0xFF). A non-Char argument throws
    // ClassCastException.
    return p >= '\u0000' && p < '\u0100'
  }
}
