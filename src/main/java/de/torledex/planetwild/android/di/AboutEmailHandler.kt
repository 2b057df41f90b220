/*
 * Forwards each subject and body pair change from the listener to the about presenter as an
 * OnHelloClicked action, passing both strings unchanged.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.ui.PairChangeListener
import de.torledex.planetwild.settings.AboutPresenter

class
AboutEmailHandler
(@JvmField val presenter: AboutPresenter) : PairChangeListener {
    override fun onPairChanged(subject: String, body: String) {
        presenter.sendEvent(AboutPresenter.Action.OnHelloClicked(subject, body))
    }
}
