/*
 * Another selector-driven Function0 holder: invoke casts the target for the chosen branch and runs
 * it, throwing ClassCastException on a mismatch. Branches cut the path out of a Ktor Url, build
 * the analytics initializer and the deep link handler from the dependency graph, send presenter
 * actions, or create a client from the shared module. Action branches return Unit.
 */
package app.lambdas

import io.ktor.http.Url
import de.torledex.planetwild.analytics.AnalyticsInitializer
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.SharedAppModule
import de.torledex.planetwild.android.di.AppModule
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.missions.MissionsMapPresenter
import de.torledex.planetwild.nav.DeepLinkHandler
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.LastLaunchedBuildNumberPreference

@Suppress("warnings")
class RouteLambda(
  @JvmField val target: Any?,
  @JvmField val selector: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    val d1 = target
    return when (selector) {
      0 -> {
        // Path part of the URL, without the fragment
        d1 as Url
        val start = d1.toString().indexOf('/', d1.protocol.name.length + 3)
        if (start == -1) {
          return ""
        } else {
          val raw = d1.toString()
          val end = raw.indexOf('#', start)
          return if (end == -1) raw.substring(start) else raw.substring(start, end)
        }
      }
      1 -> {
        d1 as AppModule
        // The Rudder client is fetched from the module's singletons under its class name. The
        // factory passed in is this class with selector 8, whose else branch casts the same module
        // to SharedAppModule, so that cast must hold whenever the factory runs.
        val rudderClient = d1.singletons.get(
          "com.rudderstack.android.sdk.core.RudderClient",
          RouteLambda(d1, 8)
        ) as com.rudderstack.android.sdk.core.RudderClient
        val rudderAnalytics = RudderAnalytics(rudderClient)
        val settingsStore = d1.getSettingsStore()
        val installationSettings = d1.getInstallationSettings()
        // The installation id and the last launched build number are read from the installation
        // settings, not from the general settings store.
        val installationId = StringPreferenceWithDefault(installationSettings, "installationId")
        val lastLaunchedBuildNumber = LastLaunchedBuildNumberPreference(d1.getInstallationSettings())
        val contextStorage = d1.context
        val scope = d1.getAppCoroutineScope()
        // Flag for uploaded UTM parameters, false until it is set.
        val utmParamsUploaded = BooleanPreference(d1.getInstallationSettings(), "utmParamsUploaded", false)
        return AnalyticsInitializer(
          rudderAnalytics,
          settingsStore,
          installationId,
          lastLaunchedBuildNumber,
          contextStorage,
          scope,
          utmParamsUploaded
        )
      }
      2 -> {
        d1 as AppComponent
        return DeepLinkHandler(
          d1.authCallbackDispatcher(),
          d1.userRepository(),
          d1.missionStore(),
          d1.navigator(),
          d1.appCoroutineScope()
        )
      }
      3 -> {
        d1 as AboutPresenter
        d1.sendEvent(AboutPresenter.Action.OnUpClicked)
        return Unit
      }
      4 -> {
        d1 as AuthPresenter
        d1.sendEvent(AuthPresenter.Event.OnTermsOfServiceClicked)
        return Unit
      }
      5 -> {
        d1 as MissionReportPresenter
        d1.sendEvent(MissionReportPresenter.Action.OnShareClicked)
        return Unit
      }
      6 -> {
        d1 as MissionsMapPresenter
        d1.sendEvent(MissionsMapPresenter.Action.OnGridViewClicked)
        return Unit
      }
      7 -> {
        d1 as StatsPresenter
        d1.sendEvent(StatsPresenter.Action.OnInstagramClicked)
        return Unit
      }
      else -> {
        // Reached with selector 8, as the factory handed over in branch 1; it builds the client
        // from the module's context and environment.
        d1 as SharedAppModule
        val environment = d1.getEnvironment()
        return d1.createClient(d1.context, environment)
      }
    }
  }
}
