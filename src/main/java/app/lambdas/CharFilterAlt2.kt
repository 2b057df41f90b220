/*
 * Wraps BackgroundTasks.matches as an untyped one-argument function; a non-Char argument makes the
 * cast throw.
 */
package app.lambdas

import chars.BackgroundTasks

class CharFilterAlt2 : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? = BackgroundTasks.matches(obj as Char)

    companion object {
        @JvmField
        val INSTANCE = CharFilterAlt2()
    }
}
