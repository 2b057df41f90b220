/*
 * Runs a step-by-step community vote with one question per category, keeping the answers in the
 * presenter's SendScope model. startVoting launches a store collector that keeps isEmpty current,
 * then turns each incoming Event into model updates or navigation. Answer and Skip record the
 * current question's answer and advance. After the last question the answers are posted and the
 * Loading, Result or Error state is set. Back and Up step back one question and leave the screen
 * only from the first one.
 */
package de.torledex.planetwild.vote

import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import analytics.events.RateUsOrVoteResultsEvent
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.store.CommunityVoteKey
import de.torledex.planetwild.store.CommunityVoteStore
import kotlinx.collections.immutable.ImmutableList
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
            if (state.value.currentIndex == 0) {
                fallback()
            } else {
                updateModel { copy(currentIndex = currentIndex - 1) }
            }
        }

        suspend fun presentResults() {
            updateModel { copy(state = VoteState.Loading) }
            // coroutineScope returns only after both the post and the 2-second delay launched
            // inside presentResultsLambda have finished, so Loading lasts at least 2 s: a post
            // taking 0.5 s shows its result at 2 s, and one taking 3 s shows it at 3 s.
            val result = coroutineScope {
                presentResultsLambda(2.toDuration(DurationUnit.SECONDS), this@startVoting)
            }
            when (result) {
                is CommunityVoteService.SubmitResult.GenericFailure -> {
                    updateModel { copy(state = VoteState.Error) }
                }
                is CommunityVoteService.SubmitResult.Success -> {
                    val results = result.results
                    updateModel { copy(state = VoteState.Result(results.toImmutableList())) }
                }
            }
        }

        // Stores the answer for the current question, then shows the next question or, after the last one, the results.
        suspend fun moveForward(answerType: CommunityVoteAnswerType) {
            updateModel {
                copy(
                    answers = answers.map { answer ->
                        if (answer == current) answer.copy(answer = answerType) else answer
                    }.toImmutableList()
                )
            }
            // With five questions lastIndex is 4, so answering at index 4 posts all answers
            // instead of incrementing; currentIndex therefore never passes lastIndex and current
            // stays in range.
            if (state.value.currentIndex == state.value.answers.lastIndex) {
                presentResults()
                return
            }
            updateModel { copy(currentIndex = currentIndex + 1) }
        }

        // Runs concurrently so that isEmpty keeps following the store while the events below are
        // handled.
        launch { collectVoteStates() }
        collectEvents { event ->
            when (event) {
                is CommunityVotePresenter.Event.Back -> previousStepOr(navigator::navigateBack)
                is CommunityVotePresenter.Event.Up -> previousStepOr(navigator::navigateHome)
                is CommunityVotePresenter.Event.Skip -> moveForward(CommunityVoteAnswerType.Skipped)
                is CommunityVotePresenter.Event.Answer -> {
                    // Waits 200 ms before recording the answer and advancing.
                    delay(0.2.toDuration(DurationUnit.SECONDS))
                    moveForward(event.answer)
                }
                is CommunityVotePresenter.Event.Done -> {
                    analytics.trackEvent(RateUsOrVoteResultsEvent(0))
                    // Without votes, opens the community (stats) tab with a PopUpTo on CommunityVote
                    // instead of simply going back.
                    if (state.value.isEmpty) {
                        val popUpTo = NavigationDispatcher.Request.PopUpTo(NavDestination.CommunityVote::class, true)
                        navigator.navigate(NavDestination.Stats, popUpTo)
                    } else {
                        navigator.navigateBack()
                    }
                }
                is CommunityVotePresenter.Event.DismissResults -> updateModel { copy(state = VoteState.Idle) }
            }
        }
    }
}

/**
 * One question per category, answered in order; the answers are posted after the last one.
 */
class CommunityVotePresenter(
    val service: CommunityVoteService,
    val store: CommunityVoteStore,
    val navigator: NavigationDispatcher,
    val analytics: RudderAnalytics,
) : Presenter<CommunityVotePresenter.SendScope, CommunityVotePresenter.Event>(SendScope()) {

    /**
     * coroutineScope makes start suspend until the coroutine launched by startVoting finishes.
     */
    override suspend fun start() {
        coroutineScope { startVoting(this) }
    }

    /**
     * The answers default to one unanswered key for each category other than Unknown, and isEmpty
     * stays true until the store emits a non-empty list.
     */
    data class SendScope(
        val answers: ImmutableList<CommunityVoteKey> = CommunityVoteCategory.entries
            .filter { it != CommunityVoteCategory.Unknown }
            .map { CommunityVoteKey(it, answer = null) }
            .toImmutableList(),
        val currentIndex: Int = 0,
        val isEmpty: Boolean = true,
        val state: VoteState = VoteState.Idle,
    ) {
        // Requires currentIndex to lie within answers; otherwise the list access throws.
        val current: CommunityVoteKey get() = answers[currentIndex]
    }

    /**
     * Back and Up differ only at the first question, where they navigate back or home; Skip
     * records Skipped as the answer.
     */
    sealed interface Event {
        data object Back : Event
        data object Up : Event
        data object Skip : Event
        data class Answer(val answer: CommunityVoteAnswerType) : Event
        data object Done : Event
        data object DismissResults : Event
    }
}
