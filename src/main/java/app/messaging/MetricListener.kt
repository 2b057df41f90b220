/*
 * Contract for receiving a push metric event with its delivery id and device token.
 */
package app.messaging

import io.customer.sdk.data.request.MetricEvent

interface MetricListener {
    fun recordMetric(event: MetricEvent, deliveryId: String, deviceToken: String)
}
