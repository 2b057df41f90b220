/*
 * Serializable pairing of one vote category with the answer given for it, used inside the answer
 * lists of requests and responses.
 */
package app.community.vote

import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name apart from this Kotlin package.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.community.CommunityVoteAnswer")
data class CommunityVoteAnswer(
    val category: CommunityVoteCategory,
    val answer: CommunityVoteAnswerType,
)
