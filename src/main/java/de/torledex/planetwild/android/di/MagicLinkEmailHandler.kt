package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.ui.PairChangeListener
import de.torledex.planetwild.auth.MagicLinkPresenter

/**
 * Passes an e-mail's subject and body on to [presenter].
 */
public class MagicLinkEmailHandler(
  public val presenter: MagicLinkPresenter,
) : PairChangeListener {
  /**
   * Each call sends one SendEmail action carrying both values unchanged, subject first.
   */
  override fun onPairChanged(subject: String, body: String) {
    presenter.sendEvent(MagicLinkPresenter.MagicLinkAction.OnHelpEmailClicked(subject, body))
  }
}
