/*
 * Answers through CharMatcher.matches; non-Char arguments throw ClassCastException.
 */
package app.lambdas

import app.text.CharMatcher

@Suppress("KotlinInternalInJava", "warnings")
object DelegatingCharPredicate : Function1<Any?, Any?> {
  override fun invoke(p: Any?): Boolean {
    p as Char
    return CharMatcher.matches(p)
  }
}
