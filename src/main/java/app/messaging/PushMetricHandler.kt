/*
 * Receives push metric events as a MetricListener, logs them and passes the event, delivery id and
 * device token unchanged to queue.d.
 */
package app.messaging

import app.store.DataStore
import io.customer.sdk.data.request.MetricEvent
import io.customer.sdk.queue.a_2
import io.customer.sdk.repository.preference.c_2
import io.customer.sdk.util.f

class PushMetricHandler(
    val sitePreferenceRepository: c_2,
    val queue: a_2,
    val logger: f,
    val dataStore: DataStore
) : MetricListener {
    override fun recordMetric(
        event: MetricEvent,
        deliveryId: String,
        deviceToken: String
    ) {

        logger.info("push metric ${event.name}")
        // The delivery id and device token go to logger.b, separate from the info line that
        // carries only the event name.
        logger.b("delivery id $deliveryId device token $deviceToken")
        queue.d(
            event,
            deliveryId,
            deviceToken
        )
    }
}
