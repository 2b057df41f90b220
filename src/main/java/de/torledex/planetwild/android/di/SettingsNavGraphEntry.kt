/*
 * Composable destination for the settings screen. It retains a SettingsPresenter built by
 * PresenterFactory2 and reads version, status and payment status from the presenter's current
 * model. It passes them to SettingsScreen with nine click callbacks. Six of these send a fixed
 * SettingsPresenter event, and three are task objects built from the presenter and a number.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.SettingsScreen
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.StartupActionTask

class SettingsNavGraphEntry(
    val component: PresenterFactory2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    // The presenter is retained for this back stack entry, keyed by its class
    val presenter = presenter(navBackStackEntry) { component() as SettingsPresenter }

    // collectAsState recomposes this function on each new model. A state value that is not a
    // SettingsPresenter.Model throws ClassCastException in the reads below.
    val state = presenter.state.collectAsState()
    val version = (state.value as SettingsPresenter.Model).version
    val status = (state.value as SettingsPresenter.Model).status
    val paymentStatus = (state.value as SettingsPresenter.Model).paymentStatus
    // remember keyed on the presenter keeps each callback instance across recompositions and
    // rebuilds it only when the presenter instance changes, so SettingsScreen receives stable
    // lambdas.
    val onUpClick = remember(presenter) { PresenterDispatchTask(presenter, 5) as () -> Unit }
    val onAccountClick = remember(presenter) { StartupActionTask(presenter, 4) as () -> Unit }
    val onMembershipClick = remember(presenter) { DispatchAction(presenter, 6) as () -> Unit }
    // The remaining callbacks send their events directly and are remembered in the same way.
    val onPushNotificationsClick = remember(presenter) { { presenter.sendEvent(SettingsPresenter.Event2.OnPushNotificationsClicked) } }
    val onAboutClick = remember(presenter) { { presenter.sendEvent(SettingsPresenter.Event2.OnAboutClicked) } }
    val onRateUsClick = remember(presenter) { { presenter.sendEvent(SettingsPresenter.Event2.OnRateUsClicked) } }
    val onPaymentIssueCtaClick = remember(presenter) { { presenter.sendEvent(SettingsPresenter.Event2.OnPaymentIssueCtaClicked) } }
    val onAppVersionClick = remember(presenter) { { presenter.sendEvent(SettingsPresenter.Event2.OnAppVersionClicked) } }
    val onAppVersionDismiss = remember(presenter) { { presenter.sendEvent(SettingsPresenter.Event2.OnAppVersionDismissed) } }
    // Arguments are positional. All nine callbacks share the type () -> Unit, so swapping two of
    // them still compiles but wires the wrong action. Their order must match SettingsScreen's
    // parameters.
    SettingsScreen(
      version,
      status,
      paymentStatus,
      onUpClick,
      onAccountClick,
      onMembershipClick,
      onPushNotificationsClick,
      onAboutClick,
      onRateUsClick,
      onPaymentIssueCtaClick,
      onAppVersionClick,
      onAppVersionDismiss,
    )
  }

}
