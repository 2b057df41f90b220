package app.lambdas

import app.functions.ComposableFunction1
import app.text.CharMatcher

@Suppress("KotlinInternalInJava", "warnings")
object DelegatingCharPredicate : ComposableFunction1 {
  override fun invoke(p: Any?): Boolean {
    p as Char
    // Defers entirely to CharMatcher.matches. A non-Char argument throws ClassCastException.
    return CharMatcher.matches(p)
  }
}
