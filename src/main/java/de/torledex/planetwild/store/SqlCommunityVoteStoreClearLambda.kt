/*
 * A suspending function object that runs the vote store's deleteAll query each time it is invoked.
 */
package de.torledex.planetwild.store

import kotlinx.coroutines.CoroutineScope

class SqlCommunityVoteStoreClearLambda(
    private val store: CommunityVoteStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.queries.deleteAll()
    }
}
