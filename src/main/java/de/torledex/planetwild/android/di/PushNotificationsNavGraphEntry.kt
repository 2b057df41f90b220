/*
 * Composable destination for the push notification preferences screen. It gets a
 * PushNotificationsPresenter for the back stack entry and passes a builder lambda that assembles
 * the presenter from the app component's providers, a NotificationSettingsOpener and a new
 * CustomerIoPushEnabler. It then collects the presenter's state and passes the model's fields and
 * three callbacks to NotificationPreferencesContent. Each user action becomes one presenter event,
 * and the screen holds no state of its own.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.NotificationPreferencesSection as NotificationPreferencesContent
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.settings.PushNotificationsPresenter
import de.torledex.planetwild.android.di.AppComponent as AppComponent3
import systemsettings.NotificationSettingsOpener

class PushNotificationsNavGraphEntry(
    val deps: AppComponent3,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The presenter is retained for this back stack entry, keyed by its class
        val presenter = presenter(navBackStackEntry) {
            // The opener takes its context from deps.platformComponent. It is the only dependency
            // here not taken from a provider method.
            PushNotificationsPresenter(
                deps.wildApi(),
                deps.notificationPermissionChecker(),
                deps.pushNotificationsStore(),
                NotificationSettingsOpener(deps.platformComponent.context),
                CustomerIoPushEnabler(),
                deps.appCoroutineScope(),
                deps.analyticsTracker(),
                deps.navigator(),
            )
        }
        // Permission status, statuses and selection come from one model value, so the screen gets
        // one consistent snapshot.
        val model = presenter.state.collectAsState().value
        // Preference clicks pass the clicked item to OnPreferenceClicked, while the enable and up
        // clicks send fixed events.
        NotificationPreferencesContent(
            model.permissionStatus,
            model.statuses,
            model.selectedStatus,
            onEnableNotificationsClick = { presenter.sendEvent(PushNotificationsPresenter.Event2.EnableNotificationsClicked) },
            onPreferenceClick = { presenter.sendEvent(PushNotificationsPresenter.Event2.OnPreferenceClicked(it)) },
            onUpClick = { presenter.sendEvent(PushNotificationsPresenter.Event2.OnUpClicked) },
        )
    }

}
