/*
 * Binder extended with a Long-returning a(), cursor mapping, and close.
 */
package app.cash.sqldelight.driver.android

import driver.Binder
import driver.Cursor2
import driver.Value

interface c_2 : Binder {
    fun a(): Long
    fun <R> c(mapper: (Cursor2) -> Value<R>): R
    fun close()
}
