/*
 * Fetches the notification feed from the API, turns each card it holds into a store row through
 * UpdateCardFactory, and hands the rows and the onboarding checklist tasks to their stores. sync
 * is the only entry point: it returns false and writes nothing when the request fails, and true
 * once both stores have been updated. Conversion is a single when over the UpdateCard subtypes, so
 * each kind picks which content fields it copies and which stay at the factory's empty defaults.
 * The checklist tasks are gathered as a side effect of converting an OnboardingChecklist card and
 * are written after the cards.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.store.OnboardingTask
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.store.UpdateCard as UpdateCardRow
import co.touchlab.kermit.Logger as Log2
import request.failure.logFailure
import app.updates.UpdateCard

/**
 * Holds no state of its own between calls; each sync works only on local variables and the three
 * injected dependencies.
 */
class UpdateFeedSyncer(
    private val api: HttpWildApi,
    private val updateCardStore: SqlUpdateCardStore,
    private val onboardingChecklistStore: SqlOnboardingChecklistStore
) {

    /**
     * Returns false when the notification request fails and true once both stores have been given
     * the new data; any exception thrown by the API client or the stores is not caught here.
     */
    suspend fun sync(): Boolean {
        Log2.d { "Syncing update feed" }
        val updates = when (val response = api.getNotifications()) {
            is ApiError -> {
                response.error.logFailure("Unable to sync the update feed")
                // Returning here means neither store is touched, so the previously stored cards
                // and tasks are left as they were.
                return false
            }
            is ApiSuccess -> response.value
        }

        // Starts empty so that a feed without an OnboardingChecklist card still passes an empty
        // task list to the checklist store.
        var checklistTasks: List<OnboardingTask> = emptyList()
        val cards = mutableListOf<UpdateCardRow>()

        for (update in updates.cards) {
            // The when is an expression with no else branch, so it must cover every UpdateCard
            // subtype, and a new subtype will not compile until it gets a branch here. Nullable
            // API fields go through orEmpty so the row gets an empty string, fields passed without
            // it are non-null in the API model, and any field a branch leaves out keeps the
            // factory's default; a NewMission card, for example, stores an empty imageUrl.
            val card = when (update) {
                is UpdateCard.GenericMessage -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.GenericMessage,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl.orEmpty(),
                    analyticsType = update.analyticsCardType,
                    imageAccessibilityLabel = update.imageAccessibilityLabel.orEmpty(),
                    linkUrl = update.linkUrl.orEmpty(),
                    hasPassiveConfetti = update.hasPassiveConfetti
                )
                is UpdateCard.AccountCreated -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.AccountCreated,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl
                )
                is UpdateCard.MembershipStarted -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.MembershipStarted,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl
                )
                is UpdateCard.MembershipUpgraded -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.MembershipUpgraded,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl
                )
                is UpdateCard.MembershipUpdated -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.MembershipUpdated,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl.orEmpty()
                )
                is UpdateCard.MembershipCancelled -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.MembershipCancelled,
                    title = update.title,
                    body = update.body,
                    linkUrl = update.linkUrl.orEmpty(),
                    actionText = update.actionText
                )
                is UpdateCard.MembershipEnded -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.MembershipEnded,
                    title = update.title,
                    body = update.body,
                    linkUrl = update.linkUrl.orEmpty(),
                    actionText = update.actionText
                )
                is UpdateCard.NewMission -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.NewMission,
                    title = update.title,
                    body = update.body,
                    missionId = update.missionId
                )
                is UpdateCard.NewMissionBadge -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.NewMissionBadge,
                    title = update.title,
                    body = update.body,
                    missionId = update.missionId
                )
                is UpdateCard.DismissableCta -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.DismissableCta,
                    body = update.body,
                    imageUrl = update.imageUrl,
                    analyticsType = update.analyticsCardType,
                    linkUrl = update.linkUrl,
                    actionText = update.actionText,
                    dismissText = update.dismissText
                )
                is UpdateCard.OnboardingChecklist -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.OnboardingChecklist,
                    title = update.title,
                    body = update.body
                ).also {
                    // The variable is reassigned, not appended to, so if the feed held two
                    // checklist cards only the tasks of the later one would be stored.
                    checklistTasks = update.tasks
                        // The notification and unknown tasks are not stored
                        .filterNot {
                            // A task is dropped when its id equals either of these two values and
                            // every other id passes through; a list of four tasks that contains
                            // EnableNotifications, for example, yields three.
                            it.id in listOf(
                                OnboardingTaskId.EnableNotifications,
                                OnboardingTaskId.Unknown
                            )
                        }
                        .map {
                            // The API's checked flag and task id are kept as they are.
                            OnboardingTask(
                                id = it.id,
                                checked = it.checked
                            )
                        }
                }
                is UpdateCard.Unknown -> {
                    // Unknown updates are not stored
                    null
                }
                is UpdateCard.MilestoneMissions -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.MilestoneMissions,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl,
                    attributedMissions = update.attributedMissions,
                    numberOfMissions = update.numberOfMissions
                )
                is UpdateCard.OneYearMissionUpdate -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.OneYearMissionUpdate,
                    title = update.title,
                    body = update.body,
                    imageUrl = update.imageUrl,
                    missionId = update.missionId,
                    missionUpdateReportTitle = update.missionUpdateReportTitle,
                    missionUpdateReleaseDate = update.missionUpdateReleaseDate
                )
                is UpdateCard.PersonalMessage -> UpdateCardFactory.createCard(
                    update = update,
                    type = UpdateCardType.PersonalMessage,
                    title = update.title,
                    body = update.body,
                    authorPhotoUrl = update.authorPhotoUrl,
                    authorName = update.authorName,
                    authorOrganization = update.authorOrganization
                )
            }

            // Only Unknown yields null, so every other update becomes exactly one row, in
            // feed order.
            if (card != null) {
                cards += card
            }
        }

        // Cards are written even when the list is empty, as for a feed made up only of Unknown
        // updates.
        updateCardStore.update(cards)
        // Runs after the card write, so an exception thrown by the card store would stop this call
        // from happening.
        onboardingChecklistStore.update(checklistTasks)
        // Logs the raw API cards, including Unknown ones, rather than the rows that were stored.
        Log2.d { "Synced update feed successfully: ${updates.cards}" }
        return true
    }
}
