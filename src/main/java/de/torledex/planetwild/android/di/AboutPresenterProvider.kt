/*
 * Supplies one of two objects on each call, picked by which: 0 builds an AboutPresenter from the
 * AppComponent's app configuration info, HTTP client, preference settings, account navigator and
 * analytics tracker, and any other value builds a settings object.
 */
package de.torledex.planetwild.android.di

import appinfo.AppConfigurationInfo

import com.russhwolf.settings.datastore.DataStoreSettings

import de.torledex.planetwild.settings.AboutPresenter

import settingsstore.preferencesStore

class AboutPresenterProvider(
    val graph: AppComponent,
    val which: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Only 0 is matched; every other value, negative ones included, falls through to the
        // settings branch.
        when (which) {
            0 -> {
                val graph = this.graph
                return AboutPresenter(
                    AppConfigurationInfo(graph.module.context),
                    graph.httpClient(),
                    graph.preferencesSettings(),
                    graph.accountNavigator(),
                    graph.analyticsTracker(),
                )
            }
            else -> {
                val graph: BaseAppComponent = this.graph
                val context = graph.module.context
                val dataStore = context.preferencesStore
                val settings: Any
                // The environment's settings config decides the backing: when useInMemorySettings
                // is set, n_2(0) is wrapped by d_2 with b_2.a, otherwise DataStoreSettings wraps
                // context.preferencesStore.
                if (graph.environment.settingsConfig.useInMemorySettings) {
                    val inMemorySettings = com.russhwolf.settings.n_2(0)
                    val dispatcher = com.russhwolf.settings.coroutines.b_2.a
                    settings = com.russhwolf.settings.coroutines.d_2(inMemorySettings, dispatcher)
                } else {
                    settings = DataStoreSettings(dataStore)
                }
                // The declared return type is Any, so callers must cast to whatever type matches
                // the which they passed.
                return settings
            }
        }
    }
}
