/*
 * Shared callback body whose behaviour is picked by caseIndex, with target holding whatever that
 * case acts on and p1 the incoming value. Some cases register a navigation route and some forward
 * input to a presenter as an Action. Others copy a presenter Model, map a SQL cursor row into a
 * store object, or finish a request job or byte channel when a cause arrives. Each cast fails with
 * ClassCastException if target or p1 has a type the chosen case does not expect.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.cash.sqldelight.db.SqlCursor
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsFacebook
import de.torledex.planetwild.payment.PaymentUpdatePresenter
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.MissionQueries
import de.torledex.planetwild.store.NotificationPreferenceQueries
import de.torledex.planetwild.updates.UpdatesPresenter
import io.ktor.utils.io.ByteChannel
import kotlinx.coroutines.CompletableJob
import kotlinx.datetime.Instant
import request.WebRequest

class PresenterCallbackLambda(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val routeClass = NavDestination.Authentication::class
            val route = routeClass.routeOf()
            val arguments = listOf(navArgument("context") { type = NavType.StringType })
            // The route carries a single string argument named context, and the content gets both
            // the route class and the presenter factory held in target.
            val content = AuthenticationRouteContent(routeClass, target as AuthenticationPresenterFactory)
            (p1 as NavGraphBuilder).route(
                route,
                arguments = arguments,
                content = composableLambdaInstance(-1012022019, true, content),
            )
            Unit
        }
        // Cases 1 to 4 forward p1 unchanged as the payload of one presenter Action and return
        // Unit.
        1 -> {
            (target as PaymentUpdatePresenter).sendEvent(PaymentUpdatePresenter.Action.OnPageLoadFinished(p1 as String?))
            Unit
        }
        2 -> {
            (target as SignUpPresenter).sendEvent(SignUpPresenter.Action.OnLastNameInputChanged(p1 as String))
            Unit
        }
        3 -> {
            (target as SurveyOriginMorePresenter).sendEvent(SurveyOriginMorePresenter.Action.OnFacebookOptionClicked(p1 as SurveyOriginMoreOptionsFacebook))
            Unit
        }
        4 -> {
            (target as UpdatesPresenter).sendEvent(UpdatesPresenter.Action.OnMembershipEndedCardClicked(p1 as String?))
            Unit
        }
        // Here target is the Action and p1 the current Model. The copy keeps only the first 100
        // characters of the input, so a 120-character entry stores 100 and a 30-character entry is
        // stored whole.
        5 -> (target as ChangeNamePresenter.Action.OnLastNameInputChanged).let { (p1 as ChangeNamePresenter.Model).copy(lastName = (it.`input`.take(100))) }
        6 -> {
            // Maps one row of the missions table, columns in table order
            val cursor = p1 as SqlCursor
            // The schema supplies two adapters: adapter decodes column 5 and planAdapter decodes
            // column 9 only when it is non-null.
            val adapter = (target as MissionQueries).schema
            // Columns read with !! throw NullPointerException on SQL NULL. Columns 9, 10, 28, 35,
            // 36, 37 and 38 may be null. Columns 4 and 37 are parsed as Instant text, and
            // malformed text throws.
            Mission(
                cursor.getString(0)!!,
                cursor.getString(1)!!,
                cursor.getString(2)!!,
                cursor.getString(3)!!,
                Instant.parse(cursor.getString(4)!!),
                adapter.adapter.decode(cursor.getString(5)!!),
                cursor.getString(6)!!,
                cursor.getString(7)!!,
                cursor.getString(8)!!,
                cursor.getString(9)?.let { adapter.planAdapter.decode(it) },
                cursor.getString(10),
                cursor.getString(11)!!,
                cursor.getString(12)!!,
                cursor.getString(13)!!,
                cursor.getString(14)!!,
                cursor.getString(15)!!,
                cursor.getString(16)!!,
                cursor.getString(17)!!,
                cursor.getString(18)!!,
                cursor.getString(19)!!,
                cursor.getString(20)!!,
                cursor.getString(21)!!,
                cursor.getString(22)!!,
                cursor.getString(23)!!,
                cursor.getString(24)!!,
                cursor.getString(25)!!,
                cursor.getString(26)!!,
                cursor.getBoolean(27)!!,
                cursor.getString(28),
                cursor.getString(29)!!,
                cursor.getString(30)!!,
                cursor.getString(31)!!,
                cursor.getDouble(32)!!,
                cursor.getDouble(33)!!,
                cursor.getString(34)!!,
                cursor.getString(35),
                cursor.getString(36),
                cursor.getString(37)?.let { Instant.parse(it) },
                cursor.getString(38),
            )
        }
        // Reads only column 0 of the notification preference row and turns it into a value through
        // the channelAdapter; a null column throws.
        7 -> (target as NotificationPreferenceQueries).adapter.let { (p1 as SqlCursor).getString(0)!!.let { p1 -> it.channelAdapter.decode(p1) } }
        // Here target is the Action and p1 the Model, so the new selection replaces the old one
        // and every other field is copied.
        8 -> (p1 as UpdatesPresenter.Model).copy(selection = (target as UpdatesPresenter.Action.OnSelectionChanged).selection)
        9 -> {
            val cause = p1 as Throwable?
            val job = (target as WebRequest).job as CompletableJob
            // A null cause means the request ended normally, so the job completes normally.
            // Otherwise the job completes exceptionally with that cause.
            if (cause == null) {
                job.complete()
            } else {
                job.completeExceptionally(cause)
            }
            Unit
        }
        else -> {
            val cause = p1 as Throwable?
            if (cause != null) {
                val channel = target as ByteChannel
                if (!channel.isClosedForWrite) channel.close(cause)
            }
            Unit
        }
    }
}
