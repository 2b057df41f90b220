/*
 * Forwards every subject and body pair change to the about presenter as a help-clicked action.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.ui.PairChangeListener
import de.torledex.planetwild.settings.AboutPresenter

class AboutShareHandler(val presenter: AboutPresenter) : PairChangeListener {
  override fun onPairChanged(subject: String, body: String) {
    presenter.sendEvent(AboutPresenter.Action.OnHelpClicked(subject, body))
  }
}
