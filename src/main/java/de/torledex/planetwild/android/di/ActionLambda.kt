/*
 * Implements many one-argument callbacks with one class: the integer kind picks the branch that
 * runs and receiver holds the value the callback captured. Each branch casts both the argument and
 * the receiver to the types it needs, so a kind paired with the wrong receiver or argument throws
 * a ClassCastException when invoked, not when built. Event branches send a presenter event and
 * return Unit, supplier branches return the supplied presenter, and model branches return an
 * updated copy of the previous model.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.ui.WhatToExpectItem
import de.torledex.planetwild.attribution.SurveyOriginPresenter
import de.torledex.planetwild.missions.MissionsGridPresenter
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.payment.PaymentUpdatePresenter
import de.torledex.planetwild.payment.SubscriptionLoadState
import de.torledex.planetwild.profile.CropError
import de.torledex.planetwild.settings.PushNotificationsPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import app.mission2.UiMission
import presenter.PresenterEntry

/** Shared lambda body: [kind] selects the branch, [receiver] is the captured value. */
class ActionLambda(@JvmField val receiver: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Any kind outside 0 through 8 falls into the last branch, which casts the receiver as an
        // OnAllReactionsClicked action.
        return when (kind) {
            0 -> {
                val builder = p0 as NavGraphBuilder
                val route = routeOf(NavDestination.LinkedInIntro::class)
                val content = NavDestinationContent(receiver as ProviderLambda)
                // Registers the LinkedIn intro route on the builder with its content wrapped in a
                // composable lambda; the null arguments and the trailing integer are passed to
                // composableRoute as given.
                NavComposables.composableRoute(builder, route, null, null, ComposableLambdaImpl(-383061520, content, true), 126)
                Unit
            }

            1 -> {
                val p0_typed = p0 as CropError
                receiver as ChooseProfilePicturePresenter
                receiver.sendEvent(ChooseProfilePicturePresenter.Event.OnCropError(p0_typed))
                Unit
            }

            2 -> {
                val p0_typed = p0 as UiMission
                receiver as MissionsGridPresenter
                receiver.sendEvent(MissionsGridPresenter.MissionsGridAction.OnMissionClicked(p0_typed))
                Unit
            }

            3 -> {
                val p0_typed = p0 as NotificationPreferencesStatus
                (receiver as PushNotificationsPresenter).sendEvent(PushNotificationsPresenter.Event.OnPreferenceClicked(p0_typed))
                Unit
            }

            4 -> {
                // The presenter entry is only cast and never read; the captured supplier alone
                // produces the presenter.
                p0 as PresenterEntry
                (receiver as StatsPresenterSupplier).invoke() as StatsPresenter
            }

            5 -> {
                p0 as PresenterEntry
                (receiver as SurveyOriginPresenterSupplier).invoke() as SurveyOriginPresenter
            }

            6 -> {
                val layer = p0 as GraphicsLayerScope
                // The state is read each time the layer block runs, so the layer always gets the
                // latest value; that value must be a Number.
                layer.c(((receiver as State<*>).value as Number).toFloat())
                Unit
            }

            7 -> {
                // The page number indexes the captured item list, so a page outside its size
                // throws.
                val page = p0 as Int
                (receiver as List<WhatToExpectItem>)[page].emoji
            }

            8 -> {
                val prev = p0 as PaymentUpdatePresenter.Model
                // Returns a copy of the previous model with only the status replaced by the
                // captured load state.
                prev.copy(status = (receiver as SubscriptionLoadState))
            }

            else -> {
                val prev = p0 as UpdatesPresenter.Model
                // Switches the sheet to all reactions and records the mission from the captured
                // action; every other field of the model is kept.
                prev.copy(
                    status = UpdatesSheetState.AllReactions,
                    lastMissionInteractedWith = (receiver as UpdatesPresenter.Action.OnAllReactionsClicked).mission,
                )
            }
        }
    }
}
