/*
 * Represents a profile picture as either raw image bytes or the id of a default picture. Both
 * variants share one fixed filename as their name and use their own part name as their
 * description.
 */
package app.user.model

import app.labels.Labeled
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ProfilePicture : Labeled<Any> {

    /**
     * Every variant inherits this value, so even the default-picture id reports this filename as
     * its name.
     */
    val contentDispositionValue: String = "filename=\"avatar.jpg\""

    override val name: String
        get() = contentDispositionValue

    @Serializable
    @SerialName("picture")
    data class Picture(
        override val value: ByteArray,
    ) : ProfilePicture() {
        val partName: String = "picture"

        override val description: String
            get() = partName
    }

    @Serializable
    @SerialName("defaultPictureId")
    data class DefaultPictureId(
        override val value: String,
    ) : ProfilePicture() {
        val partName: String = "defaultPictureId"

        override val description: String
            get() = partName
    }
}
