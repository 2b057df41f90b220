/*
 * Holds one rotary scroll reading, made of vertical and horizontal pixels, device id and uptime,
 * with value equality and hashing over all four fields.
 */
package input

public class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    deviceId: Int,
    val uptimeMillis: Long,
) {
    val deviceId: Int = deviceId

    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        // Fields are folded in with multiplier 31, in the same order that equals checks them; for
        // example, an event whose fields are all zero hashes to 0.
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the fields separated by commas with no spaces, with uptime before deviceId.
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
    }
}
