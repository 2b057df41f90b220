/*
 * A mutable pair of a timestamp and a float value, both defaulting to zero.
 */
package timeseries

data class DataPointAtTime(var time: Long = 0L, var dataPoint: Float = 0f)
