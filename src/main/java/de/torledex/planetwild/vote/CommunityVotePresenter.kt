package de.torledex.planetwild.vote

import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Steps through the community vote questions, posts the answers and handles the navigation events.
 */
fun CommunityVotePresenter.startVoting(scope: CoroutineScope) {
    scope.launch {
        // Goes one question back, or runs [fallback] when already on the first one.
        fun previousStepOr(fallback: () -> Unit) {
            // On the first question the fallback leaves the screen, so the index never drops below
            // 0.
            if (state.value.currentIndex == 0) {
                fallback()
            } else {
                updateModel { it.copy(currentIndex = state.value.currentIndex - 1) }
            }
        }

        suspend fun presentResults() {
            updateModel { it.copy(results = CommunityVoteResults.Loading) }
            // coroutineScope returns only after the launched delay also finishes, so Loading lasts
            // at least 2 seconds even when posting is faster.
            val result = coroutineScope {
                presentResultsLambda(2.toDuration(DurationUnit.SECONDS), this@startVoting)
            }
            when (result) {
                is CommunityVoteService.VoteResult.Failure -> {
                    updateModel { it.copy(results = CommunityVoteResults.Failed) }
                }
                is CommunityVoteService.VoteResult.Success -> {
                    val results = result.results
                    updateModel { it.copy(results = CommunityVoteResults.Loaded(results.toImmutableList())) }
                }
            }
        }

        // Stores the answer for the current question, then shows the next question or, after the last one, the results.
        suspend fun moveForward(answerType: CommunityVoteAnswerType) {
            updateModel { model ->
                model.copy(
                    answers = model.answers.map { answer ->
                        if (answer == model.current) answer.copy(answerType = answerType) else answer
                    }.toImmutableList()
                )
            }
            // Checked after the answer is stored, so the final answer is part of the posted list.
            if (state.value.currentIndex == state.value.answers.lastIndex) {
                presentResults()
                return
            }
            updateModel { it.copy(currentIndex = it.currentIndex + 1) }
        }

        // Runs as a sibling child so votes keep being observed while events are collected.
        launch { collectVoteStates() }
        collectEvents(this) { event ->
            when (event) {
                is CommunityVotePresenter.Event.Back -> previousStepOr(navigator::back)
                is CommunityVotePresenter.Event.Up -> previousStepOr(navigator::up)
                is CommunityVotePresenter.Event.Skip -> moveForward(CommunityVoteAnswerType.Skipped)
                is CommunityVotePresenter.Event.Answer -> {
                    // Waits 0.2 seconds before storing the answer and advancing.
                    delay(0.2.toDuration(DurationUnit.SECONDS))
                    moveForward(event.answerType)
                }
                is CommunityVotePresenter.Event.Done -> {
                    settings.update { it.copy(hasFinishedCommunityVote = true) }
                    // Without votes, requests Community with a PopUpTo on CommunityVote instead of
                    // simply going back.
                    if (state.value.isEmpty) {
                        val popUpTo = NavigationDispatcher.Request.PopUpTo(NavDestination.CommunityVote::class, true)
                        navigator.requests.tryEmit(NavigationDispatcher.Request(NavDestination.CommunityVote, popUpTo))
                    } else {
                        navigator.back()
                    }
                }
                is CommunityVotePresenter.Event.DismissResults -> updateModel { it.copy(results = null) }
            }
        }
    }
}
