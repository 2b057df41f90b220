/*
 * Builds a fresh presenter from the app component on each call. kind 0 yields a ProfilePresenter
 * and every other kind a NotificationsPresenter, each wired from component services.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.notifications.NotificationsPresenter
import de.torledex.planetwild.permission.NotificationPermissionRequester
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.user.ProfilePresenter

class PresenterFactory(
    val component: AppComponent,
    val kind:Int
): () -> Any {
    override fun invoke(): Any{
        when (kind){
            0->{ return component.run { ProfilePresenter(userRepository(), subscriptionStore(), missionStore(), missionService(), syncManager(), paymentService(), notificationPermissionChecker(), CustomerIoPushEnabler(), analyticsTracker(), navigator()) } }
        }
        // The permission-request flag is a boolean preference under the key
        // notificationPermissionRequested, false until written. A new push enabler is made for
        // each presenter.
        return component.run { NotificationsPresenter(notificationPermissionChecker(), NotificationPermissionRequester(platformComponent.mainActivityTracker), BooleanPreference(preferencesSettings(), "notificationPermissionRequested", false),subscriptionStore(), navDestinationResolver(), CustomerIoPushEnabler(), analyticsTracker(), navigator()) }
    }
}
