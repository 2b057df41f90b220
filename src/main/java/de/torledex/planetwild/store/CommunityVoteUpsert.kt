/*
 * Upserts one communityVote row inside a transaction. An UPDATE sets the answer for the category,
 * then an INSERT OR IGNORE adds the row when none is there yet.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory

class CommunityVoteUpsert(
	private val queries: CommunityVoteQueries,
	private val answer: CommunityVoteAnswerType?,
	private val category: CommunityVoteCategory,
) : (TransactionWithoutReturn) -> Unit {
	override fun invoke(transaction: TransactionWithoutReturn) {
		val driver = queries.sqlDriver
		// StatementBinder with kind 0 binds the answer at index 0 and the category at index 1,
		// matching the SET and then WHERE placeholders.
		driver.execute(
			identifier = 1645401452,
			sql = """
				|UPDATE communityVote
				|  SET answer = ?
				|  WHERE category = ?
			""".trimMargin(),
			parameters = 2,
			binders = StatementBinder(answer, queries, category, 0),
		)
		// The INSERT lists category first, so it binds inline in the reverse order to the UPDATE.
		queries.sqlDriver.execute(
			identifier = 1645401453,
			sql = """
				|INSERT OR IGNORE INTO communityVote(
				|    category,
				|    answer
				|  )
				|  VALUES (
				|    ?,
				|    ?
				|  )
			""".trimMargin(),
			parameters = 2,
		) {
			bindString(0, queries.adapters.categoryAdapter.encode(category))
			// A null answer binds NULL without calling the adapter.
			bindString(1, answer?.let { queries.adapters.answerAdapter.encode(it) })
		}
	}
}
