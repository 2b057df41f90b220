/*
 * Runs sync(true), then calls markAllSeen on the card store after sync returns.
 */
package de.torledex.planetwild.updates

import kotlinx.coroutines.CoroutineScope

internal class UpdatesStartSync(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.syncManager.sync(true)
        presenter.updatesRepository.updateCardStore.markAllSeen()
    }
}
