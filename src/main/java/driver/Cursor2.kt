/*
 * Reads nullable typed values by index; next() returns its result as a SyncValue.
 */
package driver

interface Cursor2{
    fun getLong(index: Int): Long?
    fun getDouble(index: Int): Double?
    fun getString(index: Int): String?
    fun getBoolean(index: Int): Boolean?
    fun next(): Value.SyncValue<Any?>
}
