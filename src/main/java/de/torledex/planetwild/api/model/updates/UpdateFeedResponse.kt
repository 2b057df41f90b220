package de.torledex.planetwild.api.model.updates

import app.updates.UpdateCard
import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to the UpdateFeed endpoint: the user's update cards.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.updates.UpdateFeedResponse")
data class UpdateFeedResponse(val cards: List<UpdateCard>) : ApiResponse
