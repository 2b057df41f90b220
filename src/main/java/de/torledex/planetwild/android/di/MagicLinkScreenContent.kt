package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import contact.ContactDetailsProvider as StateProvider
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.MagicLinkScreen
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass

/**
 * Content of the magic link destination: retains a [MagicLinkPresenter] for the back stack entry
 * and shows its model on the magic link screen.
 */
public class MagicLinkScreenContent(
  public val presenterClass: KClass<NavDestination.MagicLink>,
  public val onRetain: (String) -> MagicLinkPresenter,
  public val stateProvider: StateProvider,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  public override fun invoke(p0: AnimatedContentScope, p1: NavBackStackEntry) {
    // Only p1 is read; p0 is ignored.
    val entry = p1
    // The presenter lookup runs only when nothing is stored yet for this entry, so the presenter
    // exists before the screen is drawn.
    val presenter = presenter<MagicLinkPresenter>(entry, MagicLinkPresenterFactory(entry, presenterClass, onRetain))
    // email and status come from the state value current at this composition.
    val model = presenter.state.collectAsState()
    val email = model.value.email
    val status = model.value.status
    val screenState = stateProvider.provideContactDetails()
    // Each callback below is rebuilt only when the presenter instance changes. While it stays the
    // same, MagicLinkScreen receives the same callback objects on every recomposition.
    MagicLinkScreen(
      email,
      status,
      screenState,
      onCtaClick = { presenter.sendEvent(MagicLinkPresenter.MagicLinkAction.OnCtaClicked) },
      onHelpEmailClick = remember(presenter) { MagicLinkEmailHandler(presenter) },
      onErrorDismiss = remember(presenter) { ProfileActionProvider(presenter, 3) as () -> Unit },
      onUpClick = remember(presenter) { ToolbarActionProvider(presenter, 3) as () -> Unit },
    )
  }
}
