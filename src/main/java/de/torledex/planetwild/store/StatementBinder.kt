/*
 * The meaning of its fields changes with kind. For kind 0, value is the answer, source is the vote
 * queries and key is the category. For any other kind, value is the notification preference
 * queries, source is the status and key is the channel.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus

/**
 * Kind 0 binds a community vote update; any other kind binds a notification
 * preferences update.
 */
class StatementBinder(
	private val value: Any?,
	private val source: Any,
	private val key: Enum<*>,
	private val kind: Int,
) : (SqlPreparedStatement) -> Unit {
	override fun invoke(execute: SqlPreparedStatement) {
		when (kind) {
			0 -> {
				// A null answer binds NULL at index 0, the SET placeholder; index 1 is the WHERE
				// category.
				execute.bindString(
					index = 0,
					string = (value as CommunityVoteAnswerType?)?.let { (source as CommunityVoteQueries).adapters.answerAdapter.encode(it) }
				)
				execute.bindString(index = 1, string = (source as CommunityVoteQueries).adapters.categoryAdapter.encode(key as CommunityVoteCategory))
			}
			else -> {
				// After this cast, value is smart-cast, so the next binding reuses it without
				// casting again.
				execute.bindString(0, (value as NotificationPreferenceQueries).adapters.statusAdapter.encode(source as NotificationPreferencesStatus))
				execute.bindString(
					index = 1,
					string = value.adapters.channelAdapter.encode(key as CommunicationChannel)
				)
			}
		}
	}
}
