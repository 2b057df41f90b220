/*
 * Models an account holder as a serializable value. The name, name attribution and profile picture
 * fields may be missing from the input and then decode as null.
 */
package api.model.auth

import app.user.model.NameAttribution
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name identifies this class in the encoded form, and joinedAt is carried as an
 * ISO-8601 timestamp string.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.User")
data class User(
    val id: String,
    val analyticsId: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val nameAttribution: NameAttribution? = null,
    val hasSourceAttribution: Boolean,
    @Serializable(with = InstantIso8601Serializer::class)
    val joinedAt: Instant,
    val profilePictureUrl: String? = null,
    val referralCode: String,
)
