/*
 * Maps one argument to a result chosen by variant. Variants 1 to 4 and 8 return a model copy with
 * one status or flag field replaced. Variants 5 to 7 call a string callback with a fixed key.
 * Variant 0 only casts its argument, and every other variant returns the FeedItemUnknown
 * serializer.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.drawscope.d_2
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.auth.MagicLinkStatus
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.payment.PaymentScreenState
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import model.feed.FeedItem
import app.mission2.ScreenAction

class SendModelAction(@JvmField val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 without checking variant against the argument's type, so a
        // mismatched pair throws ClassCastException.
        when (variant) {
            0 -> {
                p1 as d_2
                return Unit
            }

            1 -> return (p1 as MagicLinkPresenter.MagicLinkModel).copy(
                status = MagicLinkStatus.Error(MagicLinkStatus.Error.Reason.EmailAppIssue)
            )

            2 -> return (p1 as MissionReportPresenter.Model).copy(
                status = ScreenAction.Upsell
            )

            3 -> return (p1 as PaysheetPresenter.Model).copy(
                status = PaymentScreenState.SessionExpired
            )

            4 -> return (p1 as StatsPresenter.Model).copy(
                isDiscordSheetVisible = true
            )

            5 -> {
                // The function-type cast is checked only against the erased function interface, so
                // a callback expecting another parameter type fails later, when it is invoked.
                val emit = p1 as (String) -> Unit
                emit("defaultProfilePicture")
                return Unit
            }

            6 -> {
                val emit = p1 as (String) -> Unit
                emit("missionReaction")
                return Unit
            }

            7 -> {
                val emit = p1 as (String) -> Unit
                emit("onboardingTask")
                return Unit
            }

            8 -> return (p1 as UpdatesPresenter.Model).copy(
                status = UpdatesSheetState.Idle
            )

            else -> {
                // The string is cast but never used; any unmatched variant, negative or above 8,
                // returns the same serializer.
                p1 as String
                return FeedItem.FeedItemUnknown.serializer()
            }
        }
    }
}
