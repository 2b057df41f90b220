package de.torledex.planetwild.store

import de.torledex.planetwild.model.updates.UpdateCardType

/**
 * Values are set at indexes 0 to 21 in the same order as the columns of the updateCard select,
 * from id through authorOrganization. Moving a column means renumbering every index after it.
 */
class UpdateCardBinder(val numberOfMissions: Int, val type: UpdateCardType, val database: UpdateCardQueries, val id: String, val title: String, val body: String, val imageUrl: String, val missionId: String, val analyticsType: String, val imageAccessibilityLabel: String, val linkUrl: String, val actionText: String, val dismissText: String, val missionUpdateReportTitle: String, val authorPhotoUrl: String, val authorName: String, val authorOrganization: String, val attributedMissions: List<String>, val displayDate: kotlinx.datetime.Instant, val missionUpdateReportDate: kotlinx.datetime.Instant, val isRead: Boolean, val isSeen: Boolean, val hasPassiveConfetti: Boolean) : (J1.e_2) -> Unit {
    override fun invoke(p1: J1.e_2) {
        p1.f(0, id)
        p1.f(1, displayDate.toString())
        // The type is not stored as it is; it goes through the schema adapter first.
        p1.f(2, database.schema.value.d(type))
        p1.g(3, isRead)
        p1.g(4, isSeen)
        p1.f(5, title)
        p1.f(6, body)
        p1.f(7, imageUrl)
        p1.f(8, missionId)
        p1.f(9, analyticsType)
        p1.f(10, imageAccessibilityLabel)
        p1.f(11, linkUrl)
        p1.g(12, hasPassiveConfetti)
        p1.f(13, actionText)
        p1.f(14, dismissText)
        // Stored as one comma-joined text. For example, listOf("m1", "m2") becomes "m1,m2".
        p1.f(15, attributedMissions.joinToString(","))
        // The Int count is widened to Long before it is bound.
        p1.b(16, numberOfMissions.toLong())
        p1.f(17, missionUpdateReportTitle)
        p1.f(18, missionUpdateReportDate.toString())
        p1.f(19, authorPhotoUrl)
        p1.f(20, authorName)
        p1.f(21, authorOrganization)
    }
}
