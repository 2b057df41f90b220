/*
 * Binds one update card's values to 22 statement parameters, indexes 0 to 21, in the same order in
 * which UpdateCardQueries.selectAll lists its columns, so a written card reads back field for
 * field.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.db.SqlPreparedStatement

import de.torledex.planetwild.model.updates.UpdateCardType

/**
 * database is used only for its type adapter.
 */
class UpdateCardBinder(val numberOfMissions: Int, val type: UpdateCardType, val database: UpdateCardQueries, val id: String, val title: String, val body: String, val imageUrl: String, val missionId: String, val analyticsType: String, val imageAccessibilityLabel: String, val linkUrl: String, val actionText: String, val dismissText: String, val missionUpdateReportTitle: String, val authorPhotoUrl: String, val authorName: String, val authorOrganization: String, val attributedMissions: List<String>, val displayDate: kotlinx.datetime.Instant, val missionUpdateReportDate: kotlinx.datetime.Instant, val isRead: Boolean, val isSeen: Boolean, val hasPassiveConfetti: Boolean) : (SqlPreparedStatement) -> Unit {
    override fun invoke(p1: SqlPreparedStatement) {
        p1.bindString(0, id)
        // Instants are stored as their toString text, which selectAll turns back with
        // Instant.parse.
        p1.bindString(1, displayDate.toString())
        // Encoded by the schema's adapter, the inverse of the decode in selectAll.
        p1.bindString(2, database.schema.typeAdapter.encode(type))
        p1.bindBoolean(3, isRead)
        p1.bindBoolean(4, isSeen)
        p1.bindString(5, title)
        p1.bindString(6, body)
        p1.bindString(7, imageUrl)
        p1.bindString(8, missionId)
        p1.bindString(9, analyticsType)
        p1.bindString(10, imageAccessibilityLabel)
        p1.bindString(11, linkUrl)
        p1.bindBoolean(12, hasPassiveConfetti)
        p1.bindString(13, actionText)
        p1.bindString(14, dismissText)
        // selectAll splits this text on commas, so the list round-trips only when no id contains
        // one; an empty list becomes the empty text.
        p1.bindString(15, attributedMissions.joinToString(","))
        // Widened to Long for binding; selectAll narrows it back with toInt.
        p1.bindLong(16, numberOfMissions.toLong())
        p1.bindString(17, missionUpdateReportTitle)
        p1.bindString(18, missionUpdateReportDate.toString())
        p1.bindString(19, authorPhotoUrl)
        p1.bindString(20, authorName)
        p1.bindString(21, authorOrganization)
    }
}
