/*
 * Declares a closeable database surface. Query methods wrap their results in Value.SyncValue,
 * execute takes one or more SQL strings, and SQLDelight Query listeners are added or removed for
 * one or more query keys.
 */
package driver

import java.io.Closeable
import kotlin.jvm.functions.Function1

interface Database : Closeable {
    fun getDriver(): app.cash.sqldelight.Transacter.Transaction?
    fun executeQuery(identifier: Int?, sql: String, mapper: Function1<*, *>): Value.SyncValue<Any?>
    fun queryAsync(): Value.SyncValue<Any?>
    fun execute(vararg query: String)
    fun addListener(vararg queryKeys: String, listener: app.cash.sqldelight.Query.Listener)
    fun removeListener(vararg queryKeys: String, listener: app.cash.sqldelight.Query.Listener)
    fun executeWithMapper(
        identifier: Int?,
        sql: String,
        mapper: Function1<*, *>,
        binders: Int,
        andThen: Function1<*, *>
    ): Value.SyncValue<Any?>
}
