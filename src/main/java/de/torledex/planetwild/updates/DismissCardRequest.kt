/*
 * Sends a dismiss action for one update card to the API and logs a failure instead of throwing.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import request.failure.logFailure

suspend fun dismissCardRequest(wildApi: HttpWildApi, cardId: String) {
    // A success needs no further work; either way the function returns normally.
    when (val result = wildApi.updateCardAction(
        UpdateCardActionRequest(id = cardId, action = UpdateCardActionRequest.Action.Dismiss)
    )) {
        is ApiSuccess -> Unit
        is ApiError -> result.error.logFailure("Unable to dismiss card $cardId")
    }
}
