package de.torledex.planetwild.android.di

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.di.ActionLambda
import de.torledex.planetwild.android.di.PresenterStarter
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.PresenterDispatchTask
import de.torledex.planetwild.android.`RetainedKt$presenter$$inlined$retain$1`
import de.torledex.planetwild.android.di.ScreenActionHandler
import de.torledex.planetwild.android.VoteAndSettingsTask
import de.torledex.planetwild.android.ui.screen.SettingsScreen
import de.torledex.planetwild.settings.SettingsPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import groups.GroupStarts
import keys.RetainKeys
import lambdas.PresenterAction
import lambdas.PresenterEventSender

/**
 * Navigation graph content for the settings screen. It keeps one SettingsPresenter for the back
 * stack entry and maps that presenter's model and nine actions onto SettingsScreen.
 */
class SettingsNavGraphEntry(
    val component: PresenterFactory2,
) : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(
    scope: androidx.compose.animation.AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
  ) {
    composer.N(-583047926)
    val componentChanged = composer.M(component)
    var factory = composer.f()
    val empty = Composer.Empty
    // The factory is rebuilt only when component differs from the previous composition or nothing
    // has been stored yet. The same component reuses one instance.
    if (componentChanged || factory === empty) {
      factory = ServiceProvider(component, 2)
      composer.F(factory)
    }
    val createPresenter = factory as Function1<*, *>
    val factoryChanged = GroupStarts.startAndCheckChanged(composer, -1035381678, -1642568647, createPresenter)
    var launcher = composer.f()
    // A new launcher always follows a new factory, so the two stay paired.
    if (factoryChanged || launcher === empty) {
      launcher = PresenterLauncher(createPresenter, 1)
      composer.F(launcher)
    }
    val launchPresenter = launcher as Function1<*, *>
    // The presenter is retained for this back stack entry, keyed by its class
    val key = RetainKeys.startAndGetKey(composer, -584680701, SettingsPresenter::class.java, 1157296644)
    val keyChanged = composer.M(key)
    var retained = composer.f()
    // The presenter is created once per key and reused on later recompositions. The launcher runs
    // only when this block runs.
    if (keyChanged || retained === empty) {
      val owner = `RetainedKt$presenter$$inlined$retain$1`(navBackStackEntry)
      retained = (LazyRetained(key, SettingsPresenter::class, owner, launchPresenter).a as Lazy<*>).value
      composer.F(retained)
    }
    composer.J()
    composer.J()
    val retainedPresenter = retained as Presenter
    composer.E()
    val presenter = retainedPresenter as SettingsPresenter

    // version, status and paymentStatus are all read from one state value, so they describe the
    // same model.
    val state = presenter.state.collectAsState()
    val version = (state.value as SettingsPresenter.Model).version
    val status = (state.value as SettingsPresenter.Model).status
    val paymentStatus = (state.value as SettingsPresenter.Model).paymentStatus
    composer.N(-583040626)
    // Each callback below is rebuilt only when the presenter instance changes. Otherwise the
    // stored lambda is reused and SettingsScreen receives an unchanged argument.
    val restoreChanged = composer.l(presenter)
    var restorePurchases = composer.f()
    if (restoreChanged || restorePurchases === empty) {
      restorePurchases = PresenterAction(presenter, 8)
      composer.F(restorePurchases)
    }
    val onRestorePurchases = restorePurchases as Function0<*>
    composer.E()
    composer.N(-583037901)
    val themeChanged = composer.l(presenter)
    var themeSelector = composer.f()
    if (themeChanged || themeSelector === empty) {
      themeSelector = PresenterEventSender(presenter, 7)
      composer.F(themeSelector)
    }
    val onThemeSelector = themeSelector as Function0<*>
    composer.E()
    composer.N(-583034922)
    val downloadSizeChanged = composer.l(presenter)
    var downloadSizeChange = composer.f()
    if (downloadSizeChanged || downloadSizeChange === empty) {
      downloadSizeChange = DispatchAction(presenter, 6)
      composer.F(downloadSizeChange)
    }
    val onDownloadSizeChange = downloadSizeChange as Function0<*>
    composer.E()
    composer.N(-583031619)
    val dailyMissionChanged = composer.l(presenter)
    var dailyMissionToggle = composer.f()
    if (dailyMissionChanged || dailyMissionToggle === empty) {
      dailyMissionToggle = ActionLambda(presenter, 6)
      composer.F(dailyMissionToggle)
    }
    val onDailyMissionToggle = dailyMissionToggle as Function0<*>
    composer.E()
    composer.N(-583028495)
    val dataSyncChanged = composer.l(presenter)
    var dataSyncToggle = composer.f()
    if (dataSyncChanged || dataSyncToggle === empty) {
      dataSyncToggle = PresenterStarter(presenter, 9)
      composer.F(dataSyncToggle)
    }
    val onDataSyncToggle = dataSyncToggle as Function0<*>
    composer.E()
    composer.N(-583025710)
    val storageTargetChanged = composer.l(presenter)
    var storageTargetChange = composer.f()
    if (storageTargetChanged || storageTargetChange === empty) {
      storageTargetChange = coil.decode.m_2(presenter, 7)
      composer.F(storageTargetChange)
    }
    val onPreferredStorageTargetChange = storageTargetChange as Function0<*>
    composer.E()
    composer.N(-583022597)
    val rateAppChanged = composer.l(presenter)
    var rateApp = composer.f()
    if (rateAppChanged || rateApp === empty) {
      rateApp = ScreenActionHandler(presenter, 4)
      composer.F(rateApp)
    }
    val onRateApp = rateApp as Function0<*>
    composer.E()
    composer.N(-583019370)
    val feedbackChanged = composer.l(presenter)
    var sendFeedback = composer.f()
    if (feedbackChanged || sendFeedback === empty) {
      sendFeedback = PresenterDispatchTask(presenter, 5)
      composer.F(sendFeedback)
    }
    val onSendFeedback = sendFeedback as Function0<*>
    composer.E()
    composer.N(-583016232)
    val membershipChanged = composer.l(presenter)
    var membershipClick = composer.f()
    if (membershipChanged || membershipClick === empty) {
      membershipClick = VoteAndSettingsTask(presenter, 5)
      composer.F(membershipClick)
    }
    val onMembershipClick = membershipClick as Function0<*>
    composer.E()
    // Arguments are positional. All nine callbacks share the type Function0, so swapping two of
    // them still compiles but wires the wrong action. Their order must match SettingsScreen's
    // parameters.
    SettingsScreen(
      version,
      status,
      paymentStatus,
      onRestorePurchases,
      onThemeSelector,
      onDownloadSizeChange,
      onDailyMissionToggle,
      onDataSyncToggle,
      onPreferredStorageTargetChange,
      onRateApp,
      onSendFeedback,
      onMembershipClick,
      composer,
      0,
      0,
    )
  }

}
