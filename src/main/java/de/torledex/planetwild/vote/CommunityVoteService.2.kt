/*
 * Sends a user's community vote, or a skip, to the backend and keeps the local vote store in step
 * with what the backend accepted. postAnswers builds one request and turns transport errors and
 * temporary backend failures into GenericFailure. Only after a confirmed submission does it write
 * the store and map the returned percentages into results. skipAsync records the skip locally
 * first, then reports it from the injected scope without waiting.
 */
package de.torledex.planetwild.vote

import apiresult.ApiError
import apiresult.ApiSuccess
import co.touchlab.kermit.Severity
import app.community.vote.CommunityVoteAnswer
import app.community.vote.SubmitCommunityVoteRequest
import app.community.vote.SubmitCommunityVoteResponse
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.store.CommunityVoteKey
import de.torledex.planetwild.store.CommunityVoteStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.preferences.BooleanPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Log2
import request.failure.RequestFailureLogger

class CommunityVoteService(
    private val api: HttpWildApi,
    private val voteStore: CommunityVoteStore,
    private val onboardingStore: SqlOnboardingChecklistStore,
    private val preferences: BooleanPreference,
    private val scope: CoroutineScope,
) {

    /**
     * GenericFailure covers both a transport error and a temporary backend failure, so callers
     * cannot tell them apart.
     */
    sealed interface SubmitResult {
        data object GenericFailure : SubmitResult
        data class Success(val results: List<CommunityVoteResult>) : SubmitResult
    }

    suspend fun postAnswers(answers: List<CommunityVoteKey>): SubmitResult {
        // An empty list is treated as skipping the survey rather than as an answer with no
        // entries.
        val request = if (answers.isEmpty()) {
            SubmitCommunityVoteRequest.SurveySkipped
        } else {
            SubmitCommunityVoteRequest.Answered(
                answers = answers.map {
                    CommunityVoteAnswer(
                        category = it.category,
                        answer = it.answer!!
                    )
                }
            )
        }

        // A transport error returns early, so the store below is only touched when the backend
        // actually replied.
        val response = when (val result = api.submitCommunityVote(request)) {
            is ApiSuccess -> result.value
            is ApiError -> {
                RequestFailureLogger.logFailure(
                    error = result.cause,
                    message = "Unable to submit to CommunityVote. Request '$request'"
                )
                return SubmitResult.GenericFailure
            }
        }

        when (response) {
            SubmitCommunityVoteResponse.TemporaryBackendFailure -> {
                val logger = Log2.logger
                if (logger.config.minSeverity <= Severity.Warn) {
                    logger.log(
                        Severity.Warn,
                        "",
                        "Temporary failure while submitting to sourceAttributionChannel. Request '$request'",
                        null
                    )
                }
                // Returning here leaves the vote store unchanged, so local votes stay as they were
                // before the call.
                return SubmitResult.GenericFailure
            }
            is SubmitCommunityVoteResponse.CommunityVoteSubmitted -> {
                val logger = Log2.logger
                if (logger.config.minSeverity <= Severity.Info) {
                    logger.log(Severity.Info, "", "Submitted CommunityVote successfully.", null)
                }
            }
        }

        // Mirrors the request choice: a skip restores defaults, while answers overwrite the stored
        // votes.
        if (answers.isEmpty()) {
            voteStore.resetDefaults()
        } else {
            voteStore.updateVotes(answers)
        }

        // Each backend entry's percentage becomes percent, e.g. a category with percentage 42
        // yields a result with percent 42.
        return SubmitResult.Success(
            results = response.results.map {
                CommunityVoteResult(
                    category = it.category,
                    percent = it.percentage
                )
            }
        )
    }

    /**
     * Suspends only for the preference write and the onboarding upsert, so the Vote task counts as
     * done even if the background report fails.
     */
    suspend fun skipAsync() {
        preferences.set(true)
        onboardingStore.upsert(OnboardingTaskId.Vote)

        // The skip is reported to the backend in the background.
        scope.launch {
            // Defaults are restored before the request and regardless of its outcome.
            voteStore.resetDefaults()
            val body = SubmitCommunityVoteRequest.SurveySkipped
            when (val result = api.submitCommunityVote(body)) {
                is ApiError -> RequestFailureLogger.logFailure(
                    error = result.cause,
                    message = "Unable to skip CommunityVote. Request '$body'"
                )
                is ApiSuccess -> when (result.value) {
                    // A temporary failure is only logged; the local skip state set above is kept.
                    SubmitCommunityVoteResponse.TemporaryBackendFailure -> {
                        val logger = Log2.logger
                        if (logger.config.minSeverity <= Severity.Warn) {
                            logger.log(
                                Severity.Warn,
                                "",
                                "Skipping onboarding was not successful, cause a temporary backend failure. Retrying at next app start.",
                                null
                            )
                        }
                    }
                    is SubmitCommunityVoteResponse.CommunityVoteSubmitted -> Unit
                }
            }
        }
    }
}
