/*
 * Builds an AccountPresenter for kind 0 or an AnalyticsInitializer for any other kind, creating
 * both from AppComponent's providers on each call.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.settings.AccountPresenter
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.LastLaunchedBuildNumberPreference
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault

class ServiceFactory(
    val component: AppComponent,
    val kind: Int) : () -> Any {

  override operator fun invoke(): Any =
      when (kind) {
       0 -> AccountPresenter(component.userRepository(),
                component.navigator(),
                component.sessionService(),
                component.analyticsTracker())
      else -> {
        val analyticsTracker = component.analyticsTracker()
        // The Android context comes from the component's module rather than from a provider
        // method.
        val appModule = component.module
        val userRepository = component.userRepository()
        val installationSettings = component.installationSettings()
        // The initializer gets three preferences backed by installation settings. These are the
        // installationId string with a default, the last launched build number, and the
        // utmParamsUploaded flag, which is false until set.
        AnalyticsInitializer(analyticsTracker,
                userRepository,
                StringPreferenceWithDefault(installationSettings, "installationId"),
                LastLaunchedBuildNumberPreference(component.installationSettings()),
                appModule.context,
                component.appCoroutineScope(),
                BooleanPreference(component.installationSettings(), "utmParamsUploaded",
          false))
      }
  }

}
