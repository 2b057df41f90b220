/*
 * True for chars U+0000 through U+00FF; non-Char arguments throw ClassCastException.
 */
package app.lambdas


@Suppress("warnings")
object LatinOneCharPredicate : Function1<Any?, Any?> {
  override fun invoke(p: Any?): Boolean {
    p as Char
    return p >= '\u0000' && p < '\u0100'
  }
}
