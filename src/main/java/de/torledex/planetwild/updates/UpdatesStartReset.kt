package de.torledex.planetwild.updates

import kotlinx.coroutines.CoroutineScope

internal class UpdatesStartReset(private val presenter: UpdatesPresenter) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty query lists every emoji the library has loaded; the picker reloads it when opened.
        presenter.updateModel {
            copy(
                emojis = presenter.emojiLibrary.search("")
            )
        }
    }
}
