/*
 * Exposes BackgroundTasks.filterChar as an untyped function, so a non-Char argument throws on the
 * cast.
 */
package app.lambdas

import support.BackgroundTasks

object CharFilterAlt: Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return (BackgroundTasks.filterChar(p1 as Char))
    }
}
