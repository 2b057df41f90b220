/*
 * Holds one stored update card row, whose type is kept as text and converted through the Adapter's
 * typeAdapter.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.ColumnAdapter
import de.torledex.planetwild.model.updates.UpdateCardType
import kotlinx.datetime.Instant

/**
 * Only type gets a ColumnAdapter in Adapter, while the Instant fields, the list and the Boolean
 * flags are declared as plain Kotlin types.
 */
data class UpdateCard(
    val id: String,
    val displayDate: Instant,
    val type: UpdateCardType,
    val isRead: Boolean,
    val isSeen: Boolean,

    val title: String,
    val body: String,
    val imageUrl: String,
    val missionId: String,
    val analyticsType: String,
    val imageAccessibilityLabel: String,
    val linkUrl: String,
    val hasPassiveConfetti: Boolean,

    val actionText: String,
    val dismissText: String,

    val attributedMissions: List<String>,
    val numberOfMissions: Int,

    val missionUpdateReportTitle: String,
    val missionUpdateReportDate: Instant,

    val authorPhotoUrl: String,
    val authorName: String,
    val authorOrganization: String,
) {
    /**
     * Passed in when the database is built, so the type column converts between UpdateCardType and
     * String on each read and write.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<UpdateCardType, String>
    )
}
