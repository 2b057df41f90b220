package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.MembershipScreen
import de.torledex.planetwild.payment.SubscriptionChoicePresenter
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.StartupActionTask

/**
 * Destination content for SubscriptionChoice. It resolves a SubscriptionChoicePresenter retained
 * per back stack entry, then passes three click callbacks to MembershipScreen.
 */
class SubscriptionChoiceContent(
  val provider: UpdatesSubscriptionProvider
) : @Composable (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override operator fun invoke(
    animatedContentScope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    val provider = this.provider
    // The presenter is retained for the lifetime of the back stack entry
    // Reading the lazy value creates the presenter only the first time for this owner. Later
    // compositions reuse the remembered value until the factory key changes.
    val presenter = presenter(navBackStackEntry) { provider.invoke() as SubscriptionChoicePresenter }

    // Each callback is keyed on the presenter. The same presenter keeps the same lambda instances,
    // so MembershipScreen sees stable arguments; a new presenter gets fresh lambdas bound to it.
    val onStartMembershipClick = remember(presenter) { PresenterDispatchTask(presenter, 6) as () -> Unit }
    val onDismissClick = remember(presenter) { { presenter.sendEvent(SubscriptionChoicePresenter.Action.OnDismissClicked) } }
    val onUpClick = remember(presenter) { StartupActionTask(presenter, 5) as () -> Unit }

    MembershipScreen(onStartMembershipClick, onDismissClick, onUpClick)
  }
}
