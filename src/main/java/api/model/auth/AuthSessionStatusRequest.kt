package api.model.auth

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

///////////////////////////////////////
////////////// REQUESTS ///////////////
///////////////////////////////////////

@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.AuthSessionStatusRequest")
data class AuthSessionStatusRequest(
    val authSession: String,
) : ApiRequest
