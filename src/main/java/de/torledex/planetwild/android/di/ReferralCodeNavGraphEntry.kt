package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.ui.screen.showCodeShare
import de.torledex.planetwild.user.ReferralCodePresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import groups.GroupStarts
import keys.RetainKeys
import lambdas.PresenterCallback

/**
 * Navigation graph content for the referral code screen. It keeps one ReferralCodePresenter for
 * the back stack entry and shows its code with fullscreen, app and share callbacks.
 */
class ReferralCodeNavGraphEntry(
    val provider: DispatchAction,
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(
    scope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    composer.N(-395755485)
    val providerChanged = composer.M(provider)
    var factory = composer.f()
    val empty = Composer.Empty
    // The factory is rebuilt only when provider differs from the previous composition or nothing
    // has been stored yet.
    if (providerChanged || factory === empty) {
      factory = ProviderAdapter(provider, 3)
      composer.F(factory)
    }
    val createPresenter = factory as Function1<*, *>
    val factoryChanged = GroupStarts.startAndCheckChanged(composer, -1035381678, -1642568647, createPresenter)
    var launcher = composer.f()
    // The launcher follows the factory, so a new factory always gets a new launcher.
    if (factoryChanged || launcher === empty) {
      launcher = RetainedPresenterLauncher(createPresenter, 2)
      composer.F(launcher)
    }
    val launchPresenter = launcher as Function1<*, *>
    // The presenter is retained for this back stack entry, keyed by its class
    val key = RetainKeys.startAndGetKey(composer, -584680701, ReferralCodePresenter::class.java, 1157296644)
    val keyChanged = composer.M(key)
    var retained = composer.f()
    // The presenter is built once per key and reused across recompositions. A changed key creates
    // a fresh one through the launcher.
    if (keyChanged || retained === empty) {
      val owner = `RetainedKt$presenter$$inlined$retain$1`(navBackStackEntry)
      retained = (LazyRetained(key, ReferralCodePresenter::class, owner, launchPresenter).a as Lazy<*>).value
      composer.F(retained)
    }
    composer.J()
    composer.J()
    val retainedPresenter = retained as Presenter
    composer.E()
    val presenter = retainedPresenter as ReferralCodePresenter
    val code = (presenter.state.collectAsState().value as ReferralCodePresenter.Model).code
    composer.N(-395750677)
    val fullscreenChanged = composer.l(presenter)
    var fullscreenClick = composer.f()
    // Callbacks are recreated only when the presenter instance changes, which keeps them stable
    // for showCodeShare.
    if (fullscreenChanged || fullscreenClick === empty) {
      fullscreenClick = PresenterCallback(presenter, 7)
      composer.F(fullscreenClick)
    }
    val onFullscreenClick = fullscreenClick as Function0<*>
    composer.E()
    composer.N(-395747923)
    val playAppChanged = composer.l(presenter)
    var playAppClick = composer.f()
    if (playAppChanged || playAppClick === empty) {
      playAppClick = SqlDefaultProfilePictureStore(presenter, 5)
      composer.F(playAppClick)
    }
    val onPlayAppClick = playAppClick as Function0<*>
    composer.E()
    composer.N(-395745070)
    val shareChanged = composer.l(presenter)
    var shareClick = composer.f()
    if (shareChanged || shareClick === empty) {
      shareClick = coil.compose.j_2(presenter, 4)
      composer.F(shareClick)
    }
    val onShareClick = shareClick as Function1<*, *>
    composer.E()
    showCodeShare(code, onFullscreenClick, onPlayAppClick, onShareClick, composer, 0)
  }
}
