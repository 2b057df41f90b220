/*
 * Wraps a community vote answer click as a function object: each call launches a coroutine in
 * scope that runs communityVoteAnswerAction on the answer list with the chosen answer type, the
 * vote state and the status state.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.X_2
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommunityVoteClickHandler(
    val scope: CoroutineScope,
    val answerState: PersistentList<*>,
    val voteState: X_2,
    val statusState: MutableState<CommunityVoteStatus?>,
) : (CommunityVoteAnswerType) -> Unit {
    override fun invoke(answerType: CommunityVoteAnswerType) {
        // The handler returns right away, and the action runs later inside scope, so cancelling
        // that scope also stops any work still pending.
        scope.launch {
            answerState.communityVoteAnswerAction(
                answerType = answerType,
                voteState = voteState,
                statusState = statusState,
            )
        }
    }
}
