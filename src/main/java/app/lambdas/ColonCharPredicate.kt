/*
 * True only for a colon; non-Char arguments throw ClassCastException.
 */
package app.lambdas


@Suppress("KotlinInternalInJava", "warnings")
object ColonCharPredicate : Function1<Any?, Any?> {
  override fun invoke(p: Any?): Boolean {
    p as Char
    return p == ':'
  }
}
