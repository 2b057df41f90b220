/*
 * Sends OnDismissableCtaCardDismissed with id, type and url in that order; all three are Strings,
 * so swapped arguments would still compile.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.updates.UpdatesPresenter

class UpdatesIdTypeUrlHandler(val presenter: UpdatesPresenter) :
    (String, String, String) -> Unit {
    override fun invoke(id: String, type: String, url: String) {
        val event = UpdatesPresenter.Action.OnDismissableCtaCardDismissed(
            id,
            type,
            url,
        )
        presenter.sendEvent(event)
    }
}
