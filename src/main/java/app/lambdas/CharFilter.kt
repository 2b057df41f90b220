/*
 * Adapts BackgroundTasks.filterChar to an untyped function whose argument must be a Char.
 */
package app.lambdas

import support.BackgroundTasks

object CharFilter: Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return BackgroundTasks.filterChar(p1 as Char)
    }
}
