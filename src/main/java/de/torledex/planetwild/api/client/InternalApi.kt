package de.torledex.planetwild.api.client

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiResult
import de.torledex.planetwild.api.model.error.Cancelled
import de.torledex.planetwild.api.model.error.Failure
import de.torledex.planetwild.api.model.error.HttpFailure
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.error.SerializationError
import de.torledex.planetwild.api.model.error.Unauthorized
import de.torledex.planetwild.api.model.error.UnknownError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerializationException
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

    /**
     * Order matters. CancellationException comes first so cancellation becomes Cancelled instead
     * of UnknownError. ClientRequestException must precede its supertype ResponseException.
     * UnresolvedAddressException is not an IOException, so it is listed on its own.
     */
    protected fun <T> failureOf(e: Exception): ApiResult<T, Failure> =
        when (e) {
            is CancellationException -> ApiError(Cancelled)
            is ClientRequestException -> {
                val status = e.response.status
                if (status == HttpStatusCode.Unauthorized) ApiError(Unauthorized) else ApiError(HttpFailure(status.value))
            }
            is ResponseException -> ApiError(HttpFailure(e.response.status.value))
            is SerializationException -> ApiError(SerializationError(e))
            is UnresolvedAddressException, is IOException -> ApiError(NetworkError)
            else -> ApiError(UnknownError(e))
        }
}
