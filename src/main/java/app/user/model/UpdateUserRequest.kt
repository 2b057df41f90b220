/*
 * Serializable API request for a partial user update. Every field defaults to null, so a caller
 * can set just the fields it wants.
 */
package app.user.model

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.user.UpdateUserRequest")
data class UpdateUserRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val nameAttribution: NameAttribution? = null,
) : ApiRequest
