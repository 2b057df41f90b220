/*
 * API response reporting the stored vote state: either the submitted answers, or a marker that no
 * vote was submitted or that the survey was skipped.
 */
package app.community.vote

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.community.CommunityVoteResponse")
sealed interface CommunityVoteResponse : ApiResponse {

    /**
     * Subtype SerialNames serve as discriminator values, so renaming one breaks decoding of
     * already encoded data.
     */
    @Serializable
    @SerialName("Answered")
    data class Answered(
        val answers: List<CommunityVoteAnswer>,
    ) : CommunityVoteResponse

    @Serializable
    @SerialName("VoteNotSubmitted")
    data object VoteNotSubmitted : CommunityVoteResponse

    @Serializable
    @SerialName("SurveySkipped")
    data object SurveySkipped : CommunityVoteResponse
}
