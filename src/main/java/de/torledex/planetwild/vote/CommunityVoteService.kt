package de.torledex.planetwild.vote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommunityVoteService(
    private val scope: CoroutineScope,
) {

    suspend fun skipAsync() {
        // A skip posts an empty answer list in the service's own scope, not the caller's.
        scope.launch { postAnswers(emptyList()) }
    }

    private suspend fun postAnswers(answers: List<Any>) {

    }
}
