/*
 * API response to a vote submission, carrying either the per-category results or a case marking
 * the failure as temporary.
 */
package app.community.vote

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.community.SubmitCommunityVoteResponse")
sealed interface SubmitCommunityVoteResponse : ApiResponse {
    @Serializable
    @SerialName("CommunityVoteSubmitted")
    data class CommunityVoteSubmitted(
        val results: List<CommunityVoteResult>,
    ) : SubmitCommunityVoteResponse

    /**
     * Holds no fields, so it encodes as its discriminator alone; an exhaustive when over this type
     * must handle it.
     */
    @Serializable
    @SerialName("TemporaryBackendFailure")
    data object TemporaryBackendFailure : SubmitCommunityVoteResponse
}
