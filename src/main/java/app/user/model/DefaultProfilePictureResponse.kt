/*
 * Carries the API's list of stock profile pictures as an ApiResponse; nothing limits the list's
 * size, so it may be empty.
 */
package app.user.model

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.user.DefaultProfilePictureResponse")
data class DefaultProfilePictureResponse(val images: List<DefaultProfilePicture>) : ApiResponse {
  companion object
}
