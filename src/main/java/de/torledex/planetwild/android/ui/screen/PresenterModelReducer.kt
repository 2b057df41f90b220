/*
 * Implements the function type (Any?) -> Any? with behaviour fixed by the selector given at
 * construction, so one class serves as several small unrelated lambdas. Each branch casts its
 * argument to the type it expects and then returns a path check, a copy of a presenter model with
 * one state field reset, or a serializer. The file-level Suppress lets the code call isInterface
 * from kotlinx.serialization's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.auth.MagicLinkStatus
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.payment.PaymentScreenState
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import de.torledex.planetwild.vote.CommunityVotePresenter
import de.torledex.planetwild.vote.VoteState
import app.mission2.UiMission
import app.user.model.AttributionType
import network.WebRequest
import http.requestPath
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.internal.isInterface

// Several small callbacks sharing one class; `selector` picks which one runs.
@OptIn(InternalSerializationApi::class)
class PresenterModelReducer(val selector: Int) : (Any?) -> Any? {
    /**
     * A branch throws ClassCastException when p1 is not the type it casts to, and a selector
     * outside 0..8 returns p1 unchanged.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // Only checks that p1 is a UiMission and yields Unit.
            0 -> {
                        p1 as UiMission; Unit
                    }
            // Returns true when the URL's path lacks "/public/": a path of "/v1/public/posts"
            // gives false and "/v1/account" gives true.
            1 -> {
                        p1 as WebRequest; !requestPath(p1.url).contains("/public/")
                    }
            // Branches 2 to 6 return p1.copy with a single property reset, keeping all other
            // properties. Here the magic-link status goes back to Idle.
            2 -> {
                        p1 as MagicLinkPresenter.MagicLinkModel; p1.copy(status = MagicLinkStatus.Idle)
                    }
            3 -> {
                        p1 as PaysheetPresenter.Model; p1.copy(
                                status = PaymentScreenState.Idle
                            )
                    }
            // Sets isDiscordSheetVisible to false on the copy rather than resetting a status.
            4 -> {
                        p1 as StatsPresenter.Model; p1.copy(
                                isDiscordSheetVisible = false
                            )
                    }
            5 -> {
                        p1 as UpdatesPresenter.Model; p1.copy(
                                status = UpdatesSheetState.Idle
                            )
                    }
            6 -> {
                        p1 as CommunityVotePresenter.SendScope; p1.copy(
                                state = VoteState.Idle
                            )
                    }
            // p1 is only checked to be a String, so the result is always the AnonymousAttribution
            // serializer, whatever the string holds.
            7 -> {
                        p1 as String; AttributionType.AnonymousAttribution.serializer()
                    }
            // Tries the class's own serializer first. If there is none, an interface gets a
            // PolymorphicSerializer and any other class gets null.
            8 -> {
                        p1 as KClass<*>; p1.serializerOrNull() ?: if (p1.isInterface()) PolymorphicSerializer(p1) else null
                    }
            else -> p1
        }
    }
}
