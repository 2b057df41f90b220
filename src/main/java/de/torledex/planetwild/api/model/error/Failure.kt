package de.torledex.planetwild.api.model.error

/**
 * Why a request failed, as the client maps its exceptions and statuses.
 */
sealed interface Failure

/** The calling coroutine was cancelled. */
data object Cancelled : Failure

/** The server answered 401. */
data object Unauthorized : Failure

/** The server answered with another non-2xx status. */
data class HttpFailure(val statusCode: Int) : Failure

/** The body was empty or could not be decoded. */
data class SerializationError(val cause: Throwable) : Failure

/** The server could not be reached. */
data object NetworkError : Failure

data class UnknownError(val cause: Throwable) : Failure
