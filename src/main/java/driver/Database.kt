package driver

import java.io.Closeable
import kotlin.jvm.functions.Function1

/**
 * Closeable, so the database must be closed by whoever opens it.
 */
interface Database : Closeable {
    fun getDriver(): app.cash.sqldelight.e_2
    /**
     * Returns a SyncValue, so the result is read without suspending.
     */
    fun executeQuery(identifier: Int?, sql: String, mapper: l_2): Value.SyncValue<Any?>
    fun queryAsync(): Value.SyncValue<Any?>
    fun execute(vararg query: String)
    /**
     * The same listener is registered under every key given.
     */
    fun addListener(vararg queryKeys: String, listener: app.cash.sqldelight.coroutines.a_2)
    fun removeListener(vararg queryKeys: String, listener: app.cash.sqldelight.b_2.a_2)
    fun executeWithMapper(
        identifier: Int?,
        sql: String,
        mapper: l_2,
        binders: Int,
        andThen: l_2
    ): Value.SyncValue<Any?>
}
