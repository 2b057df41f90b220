package de.torledex.planetwild.vote

import app.persistent.ImmutableList2

/**
 * Only Result carries data. Idle, Loading and Error are plain markers.
 */
sealed class VoteState {
    data object Idle : VoteState()
    data object Loading : VoteState()
    data object Error : VoteState()
    data class Result(
        val items: ImmutableList2<CommunityVoteResult>
    ) : VoteState()
}
