package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.helpers.DecoderSorter
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.RetainedPresenterEntry
import de.torledex.planetwild.android.StartupActionTask
import de.torledex.planetwild.android.ui.screen.MembershipScreen
import de.torledex.planetwild.payment.SubscriptionChoicePresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import shared.IntHashCombiner

/**
 * Destination content for SubscriptionChoice. It resolves a SubscriptionChoicePresenter retained
 * per back stack entry, then passes three click callbacks to MembershipScreen.
 */
class SubscriptionChoiceContent(
  val provider: UpdatesSubscriptionProvider
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override operator fun invoke(
    animatedContentScope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int
  ) {
    composer.N(-1019535217)
    val provider = this.provider
    val providerChanged = composer.M(provider)
    var contentProvider = composer.f()
    // Rebuilt only on first composition or when provider changes. Otherwise the remembered
    // instance is reused, so the keys derived from it below stay equal.
    if (providerChanged || contentProvider === Composer.Empty) {
      contentProvider = ComponentPresenterFactory(provider, 1)
      composer.F(contentProvider)
    }
    val presenterFactory = contentProvider as (Any?) -> Any?
    val factoryChanged = IntHashCombiner.changedInGroups(composer, -1035381678, -1642568647, presenterFactory)
    var creator = composer.f()
    if (factoryChanged || creator === Composer.Empty) {
      creator = NavGraphPresenterEntry(presenterFactory, 1)
      composer.F(creator)
    }
    val presenterCreator = creator as (Any?) -> Any?
    val factory = DecoderSorter.recordClassName(
      composer,
      -584680701,
      SubscriptionChoicePresenter::class.java,
      1157296644
    )
    val factoryKeyChanged = composer.M(factory)
    var retained = composer.f()
    // Reading the lazy value creates the presenter only the first time for this owner. Later
    // compositions reuse the remembered value until the factory key changes.
    if (factoryKeyChanged || retained === Composer.Empty) {
      // The presenter is retained for the lifetime of the back stack entry
      val owner = RetainedPresenterEntry(navBackStackEntry)
      retained = (LazyRetained(factory, SubscriptionChoicePresenter::class, owner, presenterCreator).a as Lazy<*>).value
      composer.F(retained)
    }
    composer.J()
    composer.J()
    val retainedPresenter = retained as Presenter
    composer.E()
    val presenter = retainedPresenter as SubscriptionChoicePresenter

    composer.N(-1019532342)
    // Each callback is keyed on the presenter. The same presenter keeps the same lambda instances,
    // so MembershipScreen sees stable arguments; a new presenter gets fresh lambdas bound to it.
    val showBugChanged = composer.l(presenter)
    var showBug = composer.f()
    if (showBugChanged || showBug === Composer.Empty) {
      showBug = coil.decode.m_2(presenter, 8)
      composer.F(showBug)
    }
    val onShowBugClick = showBug as () -> Any?
    composer.E()

    composer.N(-1019528894)
    val signInChanged = composer.l(presenter)
    var signIn = composer.f()
    if (signInChanged || signIn === Composer.Empty) {
      signIn = StartupActionTask(presenter, 5)
      composer.F(signIn)
    }
    val onSignInWindowsClick = signIn as () -> Any?
    composer.E()

    composer.N(-1019525859)
    val continueChanged = composer.l(presenter)
    var completionContinue = composer.f()
    if (continueChanged || completionContinue === Composer.Empty) {
      completionContinue = PresenterDispatchTask(presenter, 6)
      composer.F(completionContinue)
    }
    val onCompletionContinueClick = completionContinue as () -> Any?
    composer.E()

    MembershipScreen(onShowBugClick, onSignInWindowsClick, onCompletionContinueClick, composer, 0)
  }
}
