package de.torledex.planetwild.android.di

import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.gift.GiftPresenter
import de.torledex.planetwild.gift.GiftService
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.waitinghall.WaitingHallPresenter

/**
 * Each call builds a new presenter from the component. kind 0 gives SettingsPresenter, 1 gives
 * WaitingHallPresenter, and any other value gives GiftPresenter.
 */
class PresenterFactory2(
    val component: AppComponent,
    val kind: Int) : () -> Any {

  override operator fun invoke(): Any =
      when (kind) {
       0 -> SettingsPresenter(component.provideSubscriptionStore(),
                component.providePaymentService(),
                component.navigator(),
                component.provideNavigationHelper())
       1 -> WaitingHallPresenter(component.provideUserRepository(), component.provideSubscriptionStore(),
                      component.provideMissionStore(),
                      component.provideMissionService(),
                      component.provideSyncManager(),
                      StringPreference(component.provideSettings(), "latestMissionSeenIdPref"),
                      component.providePermissionChecker(),
                      CustomerIoPushEnabler(),
                      component.provideWaitingHallHelper(),
                      component.provideDeepLinkHandlerCompat(),
                      component.provideAppCoroutineScope(),
                      component.provideAnalyticsTracker(),
                      component.navigator(),
                      component.provideDeepLinkHandler())
       else -> GiftPresenter(GiftService(component.provideWildApi()),
                component.navigator())
  }

}
