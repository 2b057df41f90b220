package de.torledex.planetwild.api.model

/**
 * The outcome of one API call: the decoded payload, or the failure that stopped it. Calls never
 * throw to their callers; every outcome is one of these two.
 */
sealed interface ApiResult<out T, out E>

data class ApiSuccess<out T>(val value: T) : ApiResult<T, Nothing>

data class ApiError<out E>(val error: E) : ApiResult<Nothing, E>
