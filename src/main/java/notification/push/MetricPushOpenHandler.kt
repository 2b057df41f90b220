/*
 * Records an opened metric for a clicked push notification when its bundle carries both a delivery
 * id and a delivery token. The return value reports whether it did.
 */
package notification.push

import android.os.Bundle
import io.customer.sdk.data.request.MetricEvent
import app.messaging.MetricListener

class MetricPushOpenHandler(private val tracker: MetricListener): PushOpenHandler {
    override fun handle(data: Bundle): Boolean {
        val deliveryId = data.getString("CIO-Delivery-ID")
        val deliveryToken = data.getString("CIO-Delivery-Token")

        if (deliveryId != null && deliveryToken != null) {
            tracker.recordMetric(MetricEvent.opened, deliveryId, deliveryToken)
            return true
        }

        return false
    }
}
