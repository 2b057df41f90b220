/*
 * Exposes BackgroundTasks.mapChar as an untyped one-argument function over a Char.
 */
package app.lambdas

import support.BackgroundTasks

object CharMapper: Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return BackgroundTasks.mapChar(p1 as Char)
    }
}
