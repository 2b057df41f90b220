package de.torledex.planetwild.vote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Posts the answers while a parallel delay keeps the enclosing scope alive for at least [duration].
 */
suspend fun CoroutineScope.presentResultsLambda(
    duration: Duration,
    presenter: CommunityVotePresenter
): CommunityVoteService.SubmitResult {
    // The caller's coroutineScope waits for this child, so results come back no sooner than
    // duration.
    launch { minimumDurationDelay(duration) }
    val answers = presenter.state.value.answers
    return presenter.service.postAnswers(answers)
}
