/*
 * Builds one of three presenters from AppComponent's providers, chosen by the kind fixed at
 * construction: 0 gives SettingsPresenter, 1 gives WaitingHallPresenter and any other value gives
 * GiftPresenter.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.gift.GiftPresenter
import de.torledex.planetwild.gift.GiftService
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.waitinghall.WaitingHallPresenter

class PresenterFactory2(
    val component: AppComponent,
    val kind: Int) : () -> Any {

  /**
   * Each call builds a new presenter and its dependencies. Keeping one instance per screen is left
   * to the caller, as in SettingsNavGraphEntry.
   */
  override operator fun invoke(): Any =
      when (kind) {
       // SettingsNavGraphEntry casts the result to SettingsPresenter, so the factory it uses must
       // have kind 0.
       0 -> SettingsPresenter(component.subscriptionStore(),
                component.paymentService(),
                component.navigator(),
                component.urlOpener())
       // The last seen mission id is kept in the preference stored under the key
       // latestMissionSeenIdPref.
       1 -> WaitingHallPresenter(component.userRepository(), component.subscriptionStore(),
                      component.missionStore(),
                      component.missionService(),
                      component.syncManager(),
                      StringPreference(component.preferencesSettings(), "latestMissionSeenIdPref"),
                      component.notificationPermissionChecker(),
                      CustomerIoPushEnabler(),
                      component.waitingHallHelper(),
                      component.navDestinationResolver(),
                      component.appCoroutineScope(),
                      component.analyticsTracker(),
                      component.navigator(),
                      component.deepLinkHandler())
       else -> GiftPresenter(GiftService(component.wildApi()),
                component.navigator())
  }

}
