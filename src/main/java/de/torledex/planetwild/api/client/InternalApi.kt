package de.torledex.planetwild.api.client

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.toByteArray
import kotlinx.serialization.json.Json

/**
 * Base for API classes typed by their endpoint descriptor. httpClient and commonHeaders are
 * constructor parameters only and are not kept as properties.
 */
internal abstract class InternalApi<E : RequestDescriptor>(
    httpClient: HttpClient,
    protected open val baseUrl: String,
    protected open val json: Json,
    commonHeaders: CommonHeaders,
) {

    /**
     * Reads the whole response body and tells whether it holds any bytes.
     */
    suspend fun HttpResponse.hasNonEmptyBody(): Boolean =
        bodyAsChannel().toByteArray().isNotEmpty()
}
