package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.showCodeShare
import de.torledex.planetwild.user.ReferralCodePresenter
import de.torledex.planetwild.user.ReferralCodePresenter.ReferralCodeAction

/**
 * Navigation graph content for the referral code screen. It keeps one ReferralCodePresenter for
 * the back stack entry and shows its code with up, copy and share callbacks.
 */
class ReferralCodeNavGraphEntry(
    val provider: () -> ReferralCodePresenter,
) {
  @Composable
  operator fun AnimatedContentScope.invoke(
    navBackStackEntry: NavBackStackEntry,
  ) {
    // The presenter is retained for this back stack entry, keyed by its class
    val presenter = presenter<ReferralCodePresenter>(navBackStackEntry) { provider() }
    val code = (presenter.state.collectAsState().value as ReferralCodePresenter.Model).code
    showCodeShare(
      code,
      { presenter.sendEvent(ReferralCodeAction.OnUpClicked) },
      { presenter.sendEvent(ReferralCodeAction.OnCopyClicked) },
      { text -> presenter.sendEvent(ReferralCodeAction.OnShareClicked(text)) },
    )
  }
}
