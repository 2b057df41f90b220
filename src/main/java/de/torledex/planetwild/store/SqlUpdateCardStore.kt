/*
 * Keeps a local table of update cards in step with an incoming card list and exposes the table as
 * a stream. observeCards re-runs the select-all query whenever SQLDelight reports a change to it
 * and maps the rows on the given context. Each write switches to that same context. update does
 * all its work in one transaction: it drops stored cards missing from the new list, then upserts
 * every incoming card while keeping local seen state.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SqlUpdateCardStore(
    private val queries: UpdateCardQueries,
    private val coroutineContext: CoroutineContext,
) {

    fun observeCards(): Flow<List<UpdateCard>> =
        queries.selectAll()
            .asFlow()
            .mapToList(coroutineContext)

    suspend fun dismiss(cardId: String) = withContext(coroutineContext) {
        queries.deleteByIds(setOf(cardId))
    }

    suspend fun clear() = withContext(coroutineContext) {
        queries.deleteAll()
    }

    suspend fun markAllSeen() = withContext(coroutineContext) {
        queries.setAllSeen()
    }

    suspend fun update(cards: List<UpdateCard>) = withContext(coroutineContext) {
        // The stored rows are read inside the transaction, so the comparison and the deletes and
        // upserts that follow run as one unit.
        queries.transaction {
            val cardIds = cards.map(UpdateCard::id).toSet()

            val existingCards = queries.selectAll().executeAsList().toSet()
            val existingCardIds = existingCards.map { it.id }.toSet()
            // Example: stored ids {a, b} and incoming ids {b, c} give {a}, so only a is deleted.
            val cardsToRemove = existingCardIds.subtract(cardIds)

            queries.deleteByIds(cardsToRemove)

            cards
                .map { card ->
                    if (card.id in existingCardIds) {
                        // This first never throws, because the id was just found in
                        // existingCardIds.
                        val existingCard = existingCards.first { it.id == card.id }
                        // A card stays seen once it was seen or read locally.
                        card.copy(
                            isSeen = existingCard.isRead || existingCard.isSeen,
                        )
                    } else {
                        // A card that was not stored before keeps the isSeen value it arrived
                        // with.
                        card
                    }
                }
                .forEach { card ->
                    queries.upsert(
                        id = card.id,
                        title = card.title,
                        body = card.body,
                        type = card.type,
                        imageUrl = card.imageUrl,
                        missionId = card.missionId,
                        analyticsType = card.analyticsType,
                        imageAccessibilityLabel = card.imageAccessibilityLabel,
                        linkUrl = card.linkUrl,
                        actionText = card.actionText,
                        dismissText = card.dismissText,
                        missionUpdateReportTitle = card.missionUpdateReportTitle,
                        missionUpdateReportDate = card.missionUpdateReportDate,
                        isRead = card.isRead,
                        displayDate = card.displayDate,
                        isSeen = card.isSeen,
                        hasPassiveConfetti = card.hasPassiveConfetti,
                        authorName = card.authorName,
                        authorPhotoUrl = card.authorPhotoUrl,
                        authorOrganization = card.authorOrganization,
                        numberOfMissions = card.numberOfMissions,
                        attributedMissions = card.attributedMissions,
                    )
                }
        }
    }
}
