package de.torledex.planetwild.api.client

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.toByteArray
import kotlinx.serialization.json.Json

/**
 * Base for API classes typed by their endpoint descriptor. httpClient and authHeaders are
 * constructor parameters only and are not kept as properties.
 */
abstract class InternalApi<E : RequestDescriptor>(
    httpClient: HttpClient,
    protected open val baseUrl: String,
    protected open val json: Json,
    authHeaders: AuthHeaders,
) {

    /**
     * Reads the whole response body and tells whether it holds any bytes.
     */
    suspend fun HttpResponse.hasNonEmptyBody(): Boolean =
        bodyAsChannel().toByteArray().isNotEmpty()

    /** The same check, called with the response as argument. */
    @JvmName("responseHasNonEmptyBody")
    suspend fun hasNonEmptyBody(response: HttpResponse): Boolean = response.hasNonEmptyBody()
}
