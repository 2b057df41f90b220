/*
 * Builds a store row for one update-feed card from an API update, its card type and the content
 * fields that type uses; UpdateFeedSyncer calls it once for each card it keeps, passing only the
 * fields that card kind carries.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.store.UpdateCard as UpdateCardRow
import kotlinx.datetime.Instant
import app.updates.UpdateCard

internal object UpdateCardFactory {
    /**
     * Every content parameter but body has a default, so callers name just the fields they have:
     * strings default to empty, the mission list to empty, the count to zero and the release date
     * to the Unix epoch, which means an unused field is stored as an empty value rather than null.
     * The release date is written to the row's missionUpdateReportDate field.
     */
    fun createCard(
        update: UpdateCard,
        type: UpdateCardType,
        title: String = "",
        body: String,
        imageUrl: String = "",
        missionId: String = "",
        analyticsType: String = "",
        imageAccessibilityLabel: String = "",
        linkUrl: String = "",
        hasPassiveConfetti: Boolean = false,
        actionText: String = "",
        dismissText: String = "",
        attributedMissions: List<String> = emptyList(),
        numberOfMissions: Int = 0,
        missionUpdateReportTitle: String = "",
        missionUpdateReleaseDate: Instant = Instant.parse("1970-01-01T00:00:00Z"),
        authorPhotoUrl: String = "",
        authorName: String = "",
        authorOrganization: String = "",
    ): UpdateCardRow {
        // The id and date always come from the update itself. Every row built here starts as not
        // read and not seen.
        return UpdateCardRow(
            id = update.id,
            displayDate = update.displayDate,
            type = type,
            isRead = false,
            isSeen = false,
            title = title,
            body = body,
            imageUrl = imageUrl,
            missionId = missionId,
            analyticsType = analyticsType,
            imageAccessibilityLabel = imageAccessibilityLabel,
            linkUrl = linkUrl,
            hasPassiveConfetti = hasPassiveConfetti,
            actionText = actionText,
            dismissText = dismissText,
            attributedMissions = attributedMissions,
            numberOfMissions = numberOfMissions,
            missionUpdateReportTitle = missionUpdateReportTitle,
            missionUpdateReportDate = missionUpdateReleaseDate,
            authorPhotoUrl = authorPhotoUrl,
            authorName = authorName,
            authorOrganization = authorOrganization
        )
    }
}
