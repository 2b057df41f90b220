/*
 * Groups several no-argument callbacks in one class: index picks the branch, and target is cast to
 * whatever that branch needs. Index 0 builds the settings backing for an AppModule and picks the
 * type by environment. Indexes 1 to 5 each send one action to a specific presenter, and any other
 * index sends OnReferralClicked to a StatsPresenter. A target of the wrong type throws
 * ClassCastException.
 */
package de.torledex.planetwild.android.di

import com.russhwolf.settings.datastore.DataStoreSettings
import de.torledex.planetwild.missions.MissionsGridPresenter
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.settings.MembershipPresenter
import de.torledex.planetwild.settings.PushNotificationsPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import storage.settingsStore

// Shared lambda body; [index] selects which one runs.
class PresenterActionDispatcher(val target: Any?, val index: Int) : () -> Any? {

    /**
     * The branch is fixed at construction; for example,
     * PresenterActionDispatcher(membershipPresenter, 2) sends OnUpClicked on every call.
     */
    override fun invoke(): Any? = when (index) {
        0 -> {
            val module = target as AppModule
            val context = module.context
            // settingsStore is read before the environment check, so it is evaluated in the test
            // case too.
            val store = context.settingsStore
            // Tests get in-memory settings instead of the DataStore.
            if (module.environment.isTest) {
                val settings = com.russhwolf.settings.n_2(0)
                val dispatcher = com.russhwolf.settings.coroutines.b_2.a
                com.russhwolf.settings.coroutines.d_2(settings, dispatcher)
            } else {
                // Outside tests, settings are stored in the DataStore from the module's context.
                DataStoreSettings(store)
            }
        }
        1 -> {
            (target as ChooseProfilePicturePresenter).sendEvent(ChooseProfilePicturePresenter.Action.OnContinueClicked)
            // The action branches return Unit, and only branch 0 yields a value.
            Unit
        }
        2 -> {
            (target as MembershipPresenter).sendEvent(MembershipPresenter.Action.OnUpClicked)
            Unit
        }
        3 -> {
            (target as MissionsGridPresenter).sendEvent(MissionsGridPresenter.Action.OnUpClicked)
            Unit
        }
        4 -> {
            (target as PaysheetPresenter).sendEvent(PaysheetPresenter.Action.OnDismissClicked)
            Unit
        }
        5 -> {
            (target as PushNotificationsPresenter).sendEvent(PushNotificationsPresenter.Action.OnUpClicked)
            Unit
        }
        else -> {
            (target as StatsPresenter).sendEvent(StatsPresenter.Action.OnReferralClicked)
            // This branch covers every index other than 0 to 5, negatives included.
            Unit
        }
    }
}
