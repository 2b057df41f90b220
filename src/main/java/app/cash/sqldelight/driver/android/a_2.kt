/*
 * Wraps an Android Cursor as Cursor2, returning null for SQL NULL columns and advancing rows
 * through moveToNext.
 */
package app.cash.sqldelight.driver.android

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.os.Build
import driver.Cursor2
import driver.Value

class a_2(
    @JvmField val a: Cursor,
    windowSize: Long?
) : Cursor2 {
    init {
        // The window is resized only on API 28 or later, with a size given, and for a windowed
        // cursor.
        if (Build.VERSION.SDK_INT >= 28 && windowSize != null) {
            if (a is AbstractWindowedCursor) a.a(windowSize)
        }
    }

    override fun getString(index: Int): String? =
        if (a.isNull(index)) null else a.getString(index)

    /**
     * Only a stored 1 reads as true; 0 or 2 read as false.
     */
    override fun getBoolean(index: Int): Boolean? =
        if (a.isNull(index)) null else a.getLong(index) == 1L

    override fun getLong(index: Int): Long? =
        if (a.isNull(index)) null else a.getLong(index)

    override fun getDouble(index: Int): Double? =
        if (a.isNull(index)) null else a.getDouble(index)

    override fun next(): Value.SyncValue<Boolean> = Value.SyncValue(a.moveToNext())
}
