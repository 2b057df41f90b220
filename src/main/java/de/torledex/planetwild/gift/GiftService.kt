/*
 * Asks the API for a gift subscription session and reduces the outcome to a SessionResult. A
 * created subscription gives Success with its URL. An API error or a temporary backend failure is
 * logged and gives Failure. GiftPresenter reads this result.
 */
package de.torledex.planetwild.gift

import de.torledex.planetwild.api.client.HttpWildApi
import request.failure.logFailure
import co.touchlab.kermit.Logger as Log
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess

class GiftService(private val api: HttpWildApi) {

    sealed interface SessionResult {
        data class Success(val url: String) : SessionResult

        data object Failure : SessionResult

        data object Cancelled : SessionResult
    }

    /**
     * api.sync() is matched in two levels: first ApiError against ApiSuccess, then the
     * GiftSubscriptionResponse subtypes inside a success.
     */
    suspend fun sessionUrl(): SessionResult = when (val res = api.sync()) {
        is ApiError -> {
            res.error.logFailure("Unable to create a gift session URL")

            // The value of this check is not used; every error ends in Failure
            if (res.error !is NetworkError) SessionResult.Cancelled
            SessionResult.Failure
        }
        is ApiSuccess -> when (val r = res.value) {
            is GiftSubscriptionResponse.GiftSubscriptionCreated -> SessionResult.Success(r.url)

            is GiftSubscriptionResponse.TemporaryBackendFailure -> {
                // This case gets only a warning log, but it returns the same Failure as an API
                // error, so the caller cannot tell the two apart.
                Log.w { "Temporary failure while creating a gift session URL" }
                SessionResult.Failure
            }
        }
    }
}
