package app.lambdas

import chars.BackgroundTasks
import functions.ComposableFunction1

class CharFilterAlt2 : ComposableFunction1 {

    /**
     * A null or non-Char argument fails the cast and throws.
     */
    override fun invoke(obj: Any?): Any? = BackgroundTasks.matches(obj as Char)

    companion object {
        @JvmField
        val INSTANCE = CharFilterAlt2()
    }
}
