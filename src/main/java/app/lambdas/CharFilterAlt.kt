package app.lambdas

import functions.CFn
import support.BackgroundTasks

/**
 * Same call and result as CharFilter.
 */
object CharFilterAlt: CFn<Any, Any> {
    override fun invoke(p1: Any): Any {
        return (BackgroundTasks.filterChar(p1 as Char))
    }
}
