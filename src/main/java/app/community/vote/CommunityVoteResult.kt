/*
 * Serializable percentage that one vote category holds, returned in the results of a vote
 * submission.
 */
package app.community.vote

import de.torledex.planetwild.model.community.CommunityVoteCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.community.CommunityVoteResult")
data class CommunityVoteResult(
    val category: CommunityVoteCategory,
    val percentage: Int,
) {
    /**
     * Defaults percentage to 25, e.g. CommunityVoteResult(cat) equals CommunityVoteResult(cat,
     * 25).
     */
    constructor(category: CommunityVoteCategory) : this(category, 25)
}
