/*
 * A sealed set of outcomes decoded by their SerialName discriminators; only the success case
 * carries data, the updated User.
 */
package de.torledex.planetwild.api.model.user

import api.model.auth.User
import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a profile picture upload: the updated user, or why the picture was refused.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.user.UploadProfilePictureResponse")
sealed interface UploadProfilePictureResponse : ApiResponse {

    /**
     * Holds the user as the server returns it with the new picture.
     */
    @Serializable
    @SerialName("ProfilePictureUploaded")
    data class ProfilePictureUploaded(val user: User) : UploadProfilePictureResponse

    /**
     * The three refusal cases are field-less objects, so only the discriminator tells them apart.
     */
    @Serializable
    @SerialName("DefaultPictureNotFound")
    data object DefaultPictureNotFound : UploadProfilePictureResponse

    @Serializable
    @SerialName("PictureTooLarge")
    data object PictureTooLarge : UploadProfilePictureResponse

    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : UploadProfilePictureResponse
}
