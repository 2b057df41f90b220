package de.torledex.planetwild.updates

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope

internal class UpdatesStartReset(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the emoji load job ends, so the copied list is complete.
        presenter.emojiLibrary.loadJob.join()
        presenter.updateModel {
            copy(
                emojis = presenter.emojiLibrary.emojis.toPersistentList()
            )
        }
    }
}
