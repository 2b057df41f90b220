/*
 * Declares index-based setters for four nullable value kinds; each implementation decides how null
 * is bound.
 */
package driver

interface Binder {

    fun bindLong(
        index: Int,
        long: Long?
    )

    fun bindDouble(
        index: Int,
        double: Double?
    )

    fun bindString(
        index: Int,
        string: String?
    )

    fun bindBoolean(
        index: Int,
        boolean: Boolean?
    )
}
