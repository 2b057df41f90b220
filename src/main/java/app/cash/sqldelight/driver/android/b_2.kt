/*
 * Binds parameters to the wrapped e_2 and runs its statement as an update. a() passes the SQL text
 * and outcome to a span and returns the affected-row count as a Long. Queries through c are not
 * supported.
 */
package app.cash.sqldelight.driver.android

import androidx.sqlite.db.framework.e_2
import driver.Cursor2
import driver.Value
import io.sentry.L0_2
import io.sentry.SpanStatus
import io.sentry.util.h_2

class b_2(
    @JvmField val a: e_2
) : c_2 {
    /**
     * A null value binds NULL here, as in bindBoolean.
     */
    override fun bindDouble(index: Int, value: Double?) {
        if (value != null) {
            // Statement parameter positions start at 1, so index 0 binds parameter 1.
            a.H(index + 1, value)
        } else {
            a.R0(index + 1)
        }
    }

    override fun bindLong(index: Int, value: Long?) {
        if (value != null) {
            a.f0(index + 1, value)
        } else {
            a.R0(index + 1)
        }
    }

    override fun bindString(index: Int, value: String?) {
        if (value != null) {
            a.f(index + 1, value)
        } else {
            a.R0(index + 1)
        }
    }

    override fun bindBoolean(index: Int, value: Boolean?) {
        if (value != null) {
            // Booleans are stored as 1 or 0, the form a_2.getBoolean reads back.
            a.f0(index + 1, (if (value) 1L else 0L))
        } else {
            a.R0(index + 1)
        }
    }

    override fun a(): Long {
        val internalStatement = a.d

        // The SQL text starts two characters after the first ':' of the statement's toString().
        val toString = internalStatement.toString()
        // For a toString of "P: UPDATE t SET a = 1", indexOf gives 1 and the substring starts at
        // 3, yielding "UPDATE t SET a = 1".
        val sql = toString.substring(toString.indexOf(':') + 2)

        // The flags choose which call gives the value; if it is null, every span?. call below is
        // skipped and the update still runs.
        val span = (if (L0_2.c && h_2.a) {
            L0_2.b().k()
        } else {
            L0_2.b().b()
        })?.B("db.sql.query", sql)

        try {
            // executeUpdateDelete returns the affected-row count as an Int, widened to Long for
            // the caller.
            val result = internalStatement.executeUpdateDelete()
            span?.c(SpanStatus.OK)
            return result.toLong()
        } catch (e: Exception) {
            span?.c(SpanStatus.INTERNAL_ERROR)
            if (span != null) {
                span.k(e)
            }
            throw e
        } finally {
            span?.p()
        }
    }

    override fun <R> c(mapper: (Cursor2) -> Value<R>): R {
        // This statement only runs updates, so every call to c throws.
        throw UnsupportedOperationException()
    }

    override fun close() {
        a.close()
    }
}
