/*
 * Pairs a vote category with the percentage the backend returned for it.
 */
package de.torledex.planetwild.vote

import de.torledex.planetwild.model.community.CommunityVoteCategory

data class CommunityVoteResult(
    val category: CommunityVoteCategory,
    val percent: Int,
)
