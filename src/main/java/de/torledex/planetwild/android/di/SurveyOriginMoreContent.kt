package de.torledex.planetwild.android.di

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.helpers.DecoderSorter
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.NavDispatch
import de.torledex.planetwild.android.RetainedPresenterEntry
import de.torledex.planetwild.android.ui.screen.SurveyOriginMoreScreen
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.nav.NavDestination
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import kotlin.reflect.KClass
import shared.IntHashCombiner

/**
 * Destination content for SurveyOriginMore. It resolves a retained presenter, reads its Model, and
 * passes source, status and six callbacks to SurveyOriginMoreScreen.
 */
class SurveyOriginMoreContent(
  val kClass: KClass<NavDestination.SurveyOriginMore>,
  val creator: NavGraphHandler
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override operator fun invoke(
    animatedContentScope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int
  ) {
    composer.N(1544305104)
    val entryChanged = composer.l(navBackStackEntry)
    val kClass = this.kClass
    val classChanged = entryChanged or composer.l(kClass)
    val creator = this.creator
    // The creator captures the back stack entry and reads its arguments. It is rebuilt when the
    // entry, the destination class or the handler changes, so it never reads another entry's
    // arguments.
    val inputsChanged = classChanged or composer.M(creator)
    var contentProvider = composer.f()
    if (inputsChanged || contentProvider === Composer.Empty) {
      contentProvider = SurveyOriginMoreCreator(navBackStackEntry, kClass, creator)
      composer.F(contentProvider)
    }
    val presenterFactory = contentProvider as (Any?) -> Any?
    val factoryChanged = IntHashCombiner.changedInGroups(composer, -1035381678, -1642568647, presenterFactory)
    var launcher = composer.f()
    if (factoryChanged || launcher === Composer.Empty) {
      launcher = PresenterLauncher2(presenterFactory, 2)
      composer.F(launcher)
    }
    val presenterCreator = launcher as (Any?) -> Any?
    val factory = DecoderSorter.recordClassName(
      composer,
      -584680701,
      SurveyOriginMorePresenter::class.java,
      1157296644
    )
    val factoryKeyChanged = composer.M(factory)
    var retained = composer.f()
    // The presenter is created lazily on first read and then kept for the owner. Only a changed
    // factory key forces a new lookup.
    if (factoryKeyChanged || retained === Composer.Empty) {
      // The presenter is retained for the lifetime of the back stack entry
      val owner = RetainedPresenterEntry(navBackStackEntry)
      retained = (LazyRetained(factory, SurveyOriginMorePresenter::class, owner, presenterCreator).a as Lazy<*>).value
      composer.F(retained)
    }
    composer.J()
    composer.J()
    val retainedPresenter = retained as Presenter
    composer.E()
    val presenter = retainedPresenter as SurveyOriginMorePresenter
    // The presenter state is observed as Compose state. Each new Model triggers recomposition with
    // the updated source and status.
    val state = androidx.compose.runtime.P0_2.a(presenter.state, composer)
    val source = (state.value as SurveyOriginMorePresenter.Model).source
    val status = (state.value as SurveyOriginMorePresenter.Model).status

    composer.N(1544319219)
    // All six callbacks follow the same rule: keyed only on the presenter. They stay identical
    // across recompositions unless the presenter instance changes.
    val continueChanged = composer.l(presenter)
    var continueAction = composer.f()
    if (continueChanged || continueAction === Composer.Empty) {
      continueAction = com.google.maps.android.compose.n_2(presenter, 6)
      composer.F(continueAction)
    }
    val onContinueClick = continueAction as (Any?) -> Any?
    composer.E()

    composer.N(1544322933)
    val tryAgainChanged = composer.l(presenter)
    var tryAgain = composer.f()
    if (tryAgainChanged || tryAgain === Composer.Empty) {
      tryAgain = DispatchLambda(presenter, 5)
      composer.F(tryAgain)
    }
    val onTryAgainClick = tryAgain as (Any?) -> Any?
    composer.E()

    composer.N(1544326676)
    val selectedChanged = composer.l(presenter)
    var selected = composer.f()
    if (selectedChanged || selected === Composer.Empty) {
      selected = PresenterCallbackLambda(presenter, 3)
      composer.F(selected)
    }
    val onSelected = selected as (Any?) -> Any?
    composer.E()

    composer.N(1544329959)
    val closeChanged = composer.l(presenter)
    var close = composer.f()
    if (closeChanged || close === Composer.Empty) {
      close = NavDispatch(presenter, 3)
      composer.F(close)
    }
    val onCloseClick = close as (Any?) -> Any?
    composer.E()

    composer.N(1544332930)
    val backChanged = composer.l(presenter)
    var back = composer.f()
    if (backChanged || back === Composer.Empty) {
      back = coil.e_2(presenter, 7)
      composer.F(back)
    }
    val onBackClick = back as () -> Any?
    composer.E()

    composer.N(1544335684)
    val otherChanged = composer.l(presenter)
    var other = composer.f()
    if (otherChanged || other === Composer.Empty) {
      other = PresenterActionProvider(presenter, 6)
      composer.F(other)
    }
    val onOtherSelected = other as () -> Any?
    composer.E()

    SurveyOriginMoreScreen(
      source,
      status,
      onContinueClick,
      onTryAgainClick,
      onSelected,
      onCloseClick,
      onBackClick,
      onOtherSelected,
      composer,
      0
    )
  }
}
