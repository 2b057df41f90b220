/*
 * Turns stored update-card rows into the feed list, with one heading per local calendar day
 * followed by that day's cards. buildCards groups rows by day and passes each row to buildCard,
 * which picks the card type from the row's type and fills it from the row, the mission list, the
 * checklist tasks and the user. Rows whose card cannot be built are dropped, and a day left with
 * no cards gets no heading.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.missions.toMission
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.User
import de.torledex.planetwild.store.UpdateCard as UpdateCardRow
import kotlinx.datetime.TimeZone
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.datetime.toLocalDateTime

/**
 * Days appear in the order their first row appears in rows, because groupBy and the later map
 * steps keep insertion order; rows are not sorted here, and within a day cards keep their input
 * order.
 */
suspend fun UpdateFeedService.buildCards(
    rows: List<UpdateCardRow>,
    missions: List<Mission>,
    tasks: List<UpdateCard.OnboardingChecklist.Task>,
    user: User?,
): ImmutableList<UpdateCard> {
    // The zone is read on each call, so the same row can fall on a different day if the device
    // zone changes.
    val tz = TimeZone.currentSystemDefault()
    // Rows are grouped by their local calendar day; each non-empty day gets a heading followed by its cards.
    val rowsByDate = rows.groupBy { it.displayDate.toLocalDateTime(tz).date }
    // buildCard may return null, so a day whose rows all fail to build ends up with an empty list
    // here.
    val cardsByDate = rowsByDate.mapValues { (_, dateRows) ->
        dateRows.mapNotNull { row -> buildCard(row, missions, tasks, user, permissions) }
    }
    // A heading counts as read only when every card under it is read; for example, three cards
    // with one unread give an unread heading. Each date is a distinct key, so no two headings
    // collide in the map.
    val heading = cardsByDate
        .filterValues { it.isNotEmpty() }
        .entries
        .associate { (date, cards) -> UpdateCard.Heading(cards.all { it.isRead }, date) to cards }
    return buildList { heading.forEach { (h, c) -> add(h); addAll(c) } }.toImmutableList()
}

private suspend fun buildCard(
    row: UpdateCardRow,
    missions: List<Mission>,
    tasks: List<UpdateCard.OnboardingChecklist.Task>,
    user: User?,
    permissions: NotificationPermissionChecker,
): UpdateCard? = when (row.type) {
    // Rows whose analytics type contains "blog" become blog posts; unlike generic messages, they
    // keep imageUrl and linkUrl as given instead of turning blank values into null.
    UpdateCardType.GenericMessage ->
        if (row.analyticsType.contains("blog")) UpdateCard.BlogPost(
            id = row.id,
            isRead = row.isRead,
            analyticsCardType = row.analyticsType,
            title = row.title,
            body = row.body,
            imageUrl = row.imageUrl,
            imageAccessibilityLabel = row.imageAccessibilityLabel.takeIf { it.isNotBlank() },
            linkUrl = row.linkUrl,
        ) else UpdateCard.GenericMessage(
            id = row.id,
            isRead = row.isRead,
            analyticsCardType = row.analyticsType,
            title = row.title,
            body = row.body,
            imageUrl = row.imageUrl.takeIf { it.isNotBlank() },
            imageAccessibilityLabel = row.imageAccessibilityLabel.takeIf { it.isNotBlank() },
            linkUrl = row.linkUrl.takeIf { it.isNotBlank() },
            hasPassiveConfetti = row.hasPassiveConfetti,
        )

    UpdateCardType.AccountCreated ->
        UpdateCard.AccountCreated(row.id, row.isRead, row.title, row.body, row.imageUrl)

    UpdateCardType.MembershipStarted ->
        UpdateCard.MembershipStarted(row.id, row.isRead, row.title, row.body, row.imageUrl)

    UpdateCardType.MembershipUpgraded ->
        UpdateCard.MembershipUpgraded(row.id, row.isRead, row.title, row.body, row.imageUrl)

    UpdateCardType.MembershipUpdated ->
        UpdateCard.MembershipUpdated(row.id, row.isRead, row.title, row.body, row.imageUrl.takeIf { it.isNotBlank() })

    UpdateCardType.MembershipCancelled ->
        UpdateCard.MembershipCancelled(row.id, row.isRead, row.title, row.body, row.actionText, row.linkUrl.takeIf { it.isNotBlank() })

    UpdateCardType.MembershipEnded ->
        UpdateCard.MembershipEnded(row.id, row.isRead, row.title, row.body, row.actionText, row.linkUrl.takeIf { it.isNotBlank() })

    // Mission cards look up missionId by id in the passed missions; with no match the row yields
    // no card.
    UpdateCardType.NewMission ->
        missions.firstOrNull { it.id == row.missionId }?.let {
            UpdateCard.NewMission(row.id, row.isRead, row.title, row.body, it.toMission())
        }

    UpdateCardType.NewMissionBadge ->
        missions.firstOrNull { it.id == row.missionId }?.let {
            UpdateCard.NewMissionBadge(row.id, row.isRead, row.title, row.body, it.toMission())
        }

    UpdateCardType.DismissableCta -> {
        // The notification CTA is dropped when the permission check returns false.
        if (row.analyticsType == "cta_enable_notifications" && permissions.needsNotificationPermission() == false) null
        else UpdateCard.DismissableCta(
            row.id, row.isRead, row.analyticsType, row.body, row.imageUrl, row.actionText, row.dismissText, row.linkUrl,
        )
    }

    UpdateCardType.MilestoneMissions -> {
        // The card is skipped if any attributed mission is unknown or has no badge.
        val badgeUrls = row.attributedMissions.map { number -> missions.firstOrNull { it.number == number }?.attributionBadgeUrl }
        if (badgeUrls.any { it == null }) null
        else UpdateCard.MilestoneMissions(
            id = row.id,
            isRead = row.isRead,
            title = row.title,
            body = row.body,
            imageUrl = row.imageUrl,
            userPhotoUrl = user?.profilePictureUrl ?: "",
            numberOfMissions = row.numberOfMissions,
            badgeUrls = badgeUrls.filterNotNull().toImmutableList(),
        )
    }

    UpdateCardType.PersonalMessage ->
        UpdateCard.PersonalMessage(row.id, row.isRead, row.title, row.body, row.authorPhotoUrl, row.authorName, row.authorOrganization)

    // Every checklist card gets the same tasks list that was passed to buildCards.
    UpdateCardType.OnboardingChecklist ->
        UpdateCard.OnboardingChecklist(row.id, row.isRead, row.title, row.body, tasks.toPersistentList())

    UpdateCardType.OneYearMissionUpdate ->
        missions.firstOrNull { it.id == row.missionId }?.let {
            UpdateCard.OneYearMissionUpdate(
                row.id, row.isRead, row.title, row.body, row.imageUrl,
                row.missionUpdateReportTitle, row.missionUpdateReportDate, it.toMission(),
            )
        }
}
