/*
 * Chooses what to show for a vote state: nothing for idle or error, the result steps for a result,
 * and a loading message whose text depends on whether this is the first vote.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.vote.VoteState

class VoteStatusContent(
    private val isFirstVote: Boolean,
    private val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke(currentStatus: VoteState) {
        when (currentStatus) {
            VoteState.Idle, VoteState.Error -> {
                // Nothing is shown in these states.
            }

            is VoteState.Result -> {
                // Continuing from the results calls the same callback that was supplied as
                // onRetry.
                VoteStepsContent(
                    results = currentStatus.items,
                    onContinueClick = onRetry,
                )
            }

            VoteState.Loading -> {
                // isFirstVote selects which of two string resources is shown.
                MessageText(
                    text = if (isFirstVote) stringResource(2131820679) else stringResource(2131820680),
                )
            }
        }
    }
}
