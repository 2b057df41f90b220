/*
 * Packs a target object and an integer kind into a no-argument function object, so one class can
 * serve as many different callbacks. invoke casts target to the type its kind expects, then either
 * sends a fixed event to a presenter, builds an object graph, runs a wrapped function or resets a
 * state holder. The casts are only checked when invoke runs, so a target of the wrong type for its
 * kind fails with a ClassCastException then, not at construction.
 */
package de.torledex.planetwild.android

import androidx.compose.runtime.MutableState

import coil.Coil

import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.android.di.AppModule
import de.torledex.planetwild.android.di.BaseModule
import de.torledex.planetwild.android.share.AndroidSharer
import de.torledex.planetwild.download.Downloader
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.user.ReferralCodePresenter
import de.torledex.planetwild.waitinghall.WaitingHallPresenter

import de.torledex.planetwild.settings.UpdateCheckState

// Runs one of several small actions on target, chosen by kind.
class DispatchAction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any? {
    /**
     * Nothing is cached between calls, so kinds 1 and 2 build a new component or presenter on
     * every invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 1 and 2 return a value; all other kinds fall through and return Unit.
        when (kind) {
            // Kind 0 switches the main screen to the Updates tab by feeding the presenter a bottom
            // navigation selection event.
            0 -> (target as MainActivity).presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Updates))
            1 -> {
                // Uses the application context of the module's context, not the module's context
                // itself, together with the module's config; the component built here is passed to
                // BaseModule.provide, and its result is returned.
                val appComponent =
                    BaseModule.create(
                        applicationContext = (target as AppModule).context.applicationContext,
                        applicationInfo = target.config,
                    )
                return BaseModule.provide(appComponent = appComponent)
            }

            2 -> {
                val appComponent = target as AppComponent
                // The presenter is wired by hand: the sharer gets a downloader that shares the
                // component's context, Coil's shared image loader for that context and the
                // component's HTTP client.
                return ReferralCodePresenter(
                    appComponent.userRepository(),
                    AndroidSharer(
                        appComponent.module.context,
                        Downloader(
                            appComponent.module.context,
                            Coil.imageLoader(appComponent.module.context),
                            appComponent.httpClient(),
                        ),
                    ),
                    appComponent.analyticsTracker(),
                    appComponent.navigator,
                )
            }

            3 -> (target as AboutPresenter).sendEvent(AboutPresenter.Action.OnFaqClicked)
            4 ->
                (target as LinkedInDetailsPresenter).sendEvent(LinkedInDetailsPresenter.Action.OnSentDismissed)

            5 -> (target as MissionReportPresenter).sendEvent(MissionReportPresenter.Action.OnPhotoDismissed)
            6 -> (target as SettingsPresenter).sendEvent(SettingsPresenter.Event2.OnMembershipClicked)
            7 -> (target as StatsPresenter).sendEvent(StatsPresenter.Action.OnMembershipClicked)
            8 -> (target as UpdatesPresenter).sendEvent(UpdatesPresenter.Action.OnAddReactionSheetDismissed)
            9 -> (target as WaitingHallPresenter).sendEvent(WaitingHallPresenter.ScreenAction.OnGetNotifiedClicked)
            // Kind 10 forwards to a wrapped no-argument function, and its result is discarded.
            10 -> (target as () -> Any?).invoke()
            // Overwrites whatever the state held with the idle state.
            12 -> (target as MutableState<Any>).value = UpdateCheckState.Idle
        }
        // Any kind without a branch, such as 11 or a negative value, does nothing and also reaches
        // this line.
        return Unit
    }
}
