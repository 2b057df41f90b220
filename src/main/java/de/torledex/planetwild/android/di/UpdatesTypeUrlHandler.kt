/*
 * Passes a CTA card click, given as type and url, to the presenter as OnDismissableCtaCardClicked.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.updates.UpdatesPresenter

class UpdatesTypeUrlHandler(val presenter: UpdatesPresenter) :
    (String, String) -> Unit {
    override fun invoke(type: String, url: String) {
        val event = UpdatesPresenter.Action.OnDismissableCtaCardClicked(type, url)
        presenter.sendEvent(event)
    }
}
