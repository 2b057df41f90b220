package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import kotlinx.coroutines.CoroutineScope

class SqlCommunityVoteStoreUpdateLambda(
    private val store: CommunityVoteStore,
    private val votes: List<CommunityVoteKey>,
) : suspend (CoroutineScope) -> Unit {
    /** Every vote is written in one transaction, so observers see the new set at once. */
    override suspend fun invoke(scope: CoroutineScope) {
        store.queries.transaction(false) { CommunityVoteBinder(store, 0, votes)(this) }
    }

    companion object {
        fun update(store: CommunityVoteStore, votes: List<CommunityVoteKey>, transaction: TransactionWithoutReturn) {
            votes.forEach { store.queries.upsert(it.category, it.answer) }
        }
    }
}
