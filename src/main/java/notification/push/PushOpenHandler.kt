package notification.push

import android.os.Bundle

/**
 * Handles the opening of a push notification.
 */
interface PushOpenHandler {
    /**
     * Handles the opening of a push notification.
     *
     * @param data The data of the opened push notification.
     * @return TRUE if data was handled by this object.
     */
    fun handle(data: Bundle): Boolean
}
