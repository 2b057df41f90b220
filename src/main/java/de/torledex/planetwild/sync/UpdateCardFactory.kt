package de.torledex.planetwild.sync

import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.store.UpdateCardRow
import kotlinx.datetime.Instant
import updatefeed.UpdateCard

/**
 * Builds an UpdateCardRow from an UpdateCard. Fields a card type does not use get empty strings,
 * false, zero or an empty list, so none of them is null.
 */
internal object UpdateCardFactory {
    /**
     * The release date defaults to the Unix epoch, 1970-01-01T00:00:00Z, for every card type other
     * than OneYearMissionUpdate.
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
        // dismissed and not membership-onboarding-completed.
        return UpdateCardRow(
            id = update.id,
            date = update.displayDate,
            type = type,
            isDismissed = false,
            isCompletedMembershipOnboarding = false,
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
            missionUpdateReleaseDate = missionUpdateReleaseDate,
            authorPhotoUrl = authorPhotoUrl,
            authorName = authorName,
            authorOrganization = authorOrganization
        )
    }
}
