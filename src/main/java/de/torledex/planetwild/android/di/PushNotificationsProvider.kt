/*
 * Builds one of two objects per call, chosen by which: 0 gives a PushNotificationsPresenter wired
 * from the AppComponent, and any other value gives a settings object whose backing depends on the
 * environment's settings config.
 */
package de.torledex.planetwild.android.di

import com.russhwolf.settings.datastore.DataStoreSettings

import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.settings.PushNotificationsPresenter

import push.PushRegistrationState
import settingsstore.delegates

class PushNotificationsProvider(
    val graph: AppComponent,
    val which: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (which) {
            0 -> {
                val graph = this.graph
                // Each call creates a new PushRegistrationState for the app context and a new
                // CustomerIoPushEnabler; all other arguments are taken from the graph.
                return PushNotificationsPresenter(
                    graph.wildApi(),
                    graph.notificationPermissionChecker(),
                    graph.contentStore(),
                    PushRegistrationState(graph.module.context),
                    CustomerIoPushEnabler(),
                    graph.appCoroutineScope(),
                    graph.analyticsTracker(),
                    graph.accountNavigator(),
                )
            }
            else -> {
                val graph: BaseAppComponent = this.graph
                val context = graph.module.context
                val dataStore = context.delegates
                val settings: Any
                // When useInMemorySettings is set, n_2(0) is wrapped by d_2 with b_2.a; otherwise
                // settings go through DataStoreSettings over context.delegates.
                if (graph.environment.settingsConfig.useInMemorySettings) {
                    val inMemorySettings = com.russhwolf.settings.n_2(0)
                    val dispatcher = com.russhwolf.settings.coroutines.b_2.a
                    settings = com.russhwolf.settings.coroutines.d_2(inMemorySettings, dispatcher)
                } else {
                    settings = DataStoreSettings(dataStore)
                }
                // The result is typed Any, so the caller must cast it to the settings type it
                // expects.
                return settings
            }
        }
    }
}
