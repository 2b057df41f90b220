/*
 * API request that submits a vote, either as per-category answers or as a bare skip marker
 * carrying no data.
 */
package app.community.vote

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.community.SubmitCommunityVoteRequest")
sealed interface SubmitCommunityVoteRequest : ApiRequest {

    /**
     * These discriminator names repeat those in CommunityVoteResponse without conflict, since each
     * sealed base has its own subtype table.
     */
    @Serializable
    @SerialName("Answered")
    data class Answered(
        val answers: List<CommunityVoteAnswer>,
    ) : SubmitCommunityVoteRequest

    @Serializable
    @SerialName("SurveySkipped")
    data object SurveySkipped : SubmitCommunityVoteRequest
}
