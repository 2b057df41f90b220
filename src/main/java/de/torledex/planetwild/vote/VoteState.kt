/*
 * Models the vote screen's states: idle, loading, failed, or showing an immutable list of results.
 */
package de.torledex.planetwild.vote

import kotlinx.collections.immutable.ImmutableList

sealed class VoteState {
    data object Idle : VoteState()
    data object Loading : VoteState()
    data object Error : VoteState()
    data class Result(
        val items: ImmutableList<CommunityVoteResult>
    ) : VoteState()
}
