package de.torledex.planetwild.api.model.user

import api.model.auth.User
import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to the User endpoint: the signed-in user.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.user.UserResponse")
data class UserResponse(val user: User) : ApiResponse
