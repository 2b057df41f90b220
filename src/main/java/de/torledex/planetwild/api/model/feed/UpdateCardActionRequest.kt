/*
 * Request body that asks the API to apply an action, currently only dismissal, to a card.
 */
package de.torledex.planetwild.api.model.feed

import kotlinx.serialization.Serializable
import de.torledex.planetwild.api.model.request.ApiRequest

@Serializable
data class UpdateCardActionRequest(
    val id: String,
    val action: Action
) : ApiRequest {
    enum class Action {
        Dismiss,
    }
}
