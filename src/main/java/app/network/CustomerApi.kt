/*
 * Declares the HTTP endpoints for registering and removing a customer's devices, updating customer
 * attributes, and posting customer events, push metrics and delivery events. Each call is a
 * suspend function returning Response<Unit>, so callers check the status code themselves. Paths
 * have no leading slash, so they resolve against the base URL of the Retrofit instance.
 */
package app.network

import io.customer.sdk.data.request.DeliveryEvent
import io.customer.sdk.data.request.DeviceRequest
import io.customer.sdk.data.request.Event
import io.customer.sdk.data.request.Metric

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CustomerApi {
    @PUT("api/v1/customers/{identifier}/devices")
    suspend fun addDevice(
        @Path("identifier") identifier: String,
        @Body body: DeviceRequest,
    ): Response<Unit>

    /**
     * Retrofit URL-encodes the device token as a path segment.
     */
    @DELETE("api/v1/customers/{identifier}/devices/{token}")
    suspend fun deleteDevice(
        @Path("identifier") identifier: String,
        @Path("token") deviceToken: String,
    ): Response<Unit>

    @PUT("api/v1/customers/{identifier}")
    suspend fun updateCustomer(
        @Path("identifier") identifier: String,
        @Body body: Map<String, Any?>,
    ): Response<Unit>

    @POST("api/v1/customers/{identifier}/events")
    suspend fun postEvents(
        @Path("identifier") identifier: String,
        @Body body: Event,
    ): Response<Unit>

    /**
     * Unlike the customer endpoints, metrics and delivery events carry no identifier in the path.
     */
    @POST("push/events")
    suspend fun postMetrics(
        @Body body: Metric,
    ): Response<Unit>

    @POST("api/v1/cio_deliveries/events")
    suspend fun postDeliveryEvents(
        @Body body: DeliveryEvent,
    ): Response<Unit>
}
