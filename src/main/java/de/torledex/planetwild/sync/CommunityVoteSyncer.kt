/*
 * Downloads the community vote and mirrors it into the vote store according to which response
 * variant comes back. Answered replaces the stored votes with one key per category and answer.
 * SurveySkipped resets the store to its defaults, and VoteNotSubmitted clears it.
 */
package de.torledex.planetwild.sync

import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.CommunityVoteKey
import de.torledex.planetwild.store.CommunityVoteStore
import app.community.vote.CommunityVoteResponse
import request.failure.logFailure
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess

/**
 * Fetches current community vote from api and saves the result into the database.
 */
class CommunityVoteSyncer(private val wildApi: HttpWildApi, private val communityVoteStore: CommunityVoteStore) {
    /**
     * @return true on success, false otherwise
     */
    suspend fun sync(): Boolean {
        Logger.d { "Syncing CommunityVote…" }

        val communityVote = when (val result = wildApi.getCommunityVote()) {
            is ApiError -> {
                // On ApiError the vote store is left unchanged and sync reports false.
                result.error.logFailure("Unable to sync CommunityVote")
                return false
            }
            is ApiSuccess -> result.value
        }.also {
            // The store update runs in also, so communityVote still holds the full response for
            // the log line below.
            when (it) {
                is CommunityVoteResponse.Answered ->
                    communityVoteStore.updateVotes(
                        it.answers.map {
                            // This inner it shadows the response and refers to a single answer,
                            // which becomes a key from its category and answer.
                            CommunityVoteKey(it.category, it.answer)
                        },
                    )
                is CommunityVoteResponse.SurveySkipped -> communityVoteStore.resetDefaults()
                is CommunityVoteResponse.VoteNotSubmitted -> communityVoteStore.clear()
            }
        }

        Logger.d { "Synced community votes: $communityVote" }
        return true
    }
}
