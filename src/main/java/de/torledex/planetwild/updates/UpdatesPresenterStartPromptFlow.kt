/*
 * Waits for the sync manager to finish, then marks all update cards seen.
 */
package de.torledex.planetwild.updates

internal suspend fun UpdatesPresenter.startPromptFlow() {
    syncManager.awaitCompletion()
    updatesRepository.updateCardStore.markAllSeen()
}
