package app.lambdas

import app.functions.ComposableFunction1

@Suppress("KotlinInternalInJava", "warnings")
object ColonCharPredicate : ComposableFunction1 {
  /**
   * True only for ':'. A non-Char argument throws ClassCastException.
   */
  override fun invoke(p: Any?): Boolean {
    p as Char
    return p == ':'
  }
}
