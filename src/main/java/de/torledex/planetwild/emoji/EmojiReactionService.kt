package de.torledex.planetwild.emoji

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.client.HttpWildApi
import request.failure.logFailure
import de.torledex.planetwild.model.MissionReaction
import app.mission.MissionReactionRequest

class EmojiReactionService(
    private val api: HttpWildApi,
) {
    suspend fun react(
        missionId: String,
        emoji: String,
        add: Boolean,
        state: MissionReaction.MovableReactionState?,
    ) {
        // Adds unless state reports an existing reaction; a null state counts as not reacted.
        val wantsAdd = state?.reacted != true
        val request = MissionReactionRequest(missionId, emoji, wantsAdd)
        val result = api.react(request)
        // Failures are only logged; the caller gets no error.
        when (result) {
            is ApiSuccess -> Unit
            is ApiError -> result.error.logFailure("Unable to submit emoji ($emoji) reaction to mission $missionId")
        }
    }
}
