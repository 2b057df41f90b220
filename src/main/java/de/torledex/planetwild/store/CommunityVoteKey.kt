/*
 * Pairs a vote category with an optional answer, and holds the String column adapters used to
 * store both.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.ColumnAdapter
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory

data class CommunityVoteKey(
	val category: CommunityVoteCategory,
	val answer: CommunityVoteAnswerType?,
) {
	/**
	 * A missing answer prints as answer=null.
	 */
	override fun toString(): String = "CommunityVote(category=$category, answer=$answer)"

	class CommunityVoteAdapters(
		val categoryAdapter: ColumnAdapter<CommunityVoteCategory, String>,
		val answerAdapter: ColumnAdapter<CommunityVoteAnswerType, String>,
	)
}
