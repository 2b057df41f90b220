package app.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so each must be present when deserialized.
 */
@Serializable
data class Reaction(
    /**
     * Unicode string of the emoji.
     */
    val emoji: String,
    /**
     * The times this particular reaction was used by users.
     */
    val count: Int,
    /**
     * Whether this reaction was used by the current user.
     */
    val reacted: Boolean
)
