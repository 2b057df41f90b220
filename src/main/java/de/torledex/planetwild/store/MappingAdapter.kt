/*
 * Dispatches on kind and casts its untyped fields to the types each branch needs. A mismatched
 * pairing of kind and arguments fails with a ClassCastException when invoked.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlCursor
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory

/**
 * Kind 0 runs the user update inside a transaction; any other kind maps a
 * community vote row from a cursor.
 */
class MappingAdapter(
	private val source: Any,
	private val kind: Int,
	private val target: Any,
) : (Any?) -> Any? {
	override fun invoke(transaction: Any?): Any? {
		return when (kind) {
			// UserRepository.update passes kind 0, with itself as source and the user as target.
			0 -> SqlUserStoreUpdateLambda.update(
				source as UserRepository,
				target as User,
				transaction as TransactionWithoutReturn,
			)
			else -> {
				val cursor = transaction as SqlCursor
				val queries = target as CommunityVoteQueries
				val category = queries.adapters.categoryAdapter.decode(cursor.getString(0)!!)
				// The answer column may be NULL. Only a non-null value is decoded, so an absent
				// answer stays null and never reaches the adapter.
				val answerValue = cursor.getString(1)
				val answer: CommunityVoteAnswerType? =
					if (answerValue != null) queries.adapters.answerAdapter.decode(answerValue) else null
				@Suppress("UNCHECKED_CAST")
				(source as (CommunityVoteCategory, CommunityVoteAnswerType?) -> Any).invoke(category, answer)
			}
		}
	}
}
