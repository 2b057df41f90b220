/*
 * Picks one small transform by caseIndex. The transforms unquote the second value of a pair, reset
 * one field on a presenter model copy, or run a semantics call. Others double an Int, take an
 * UpdateCard's runtime class, or rebuild a map entry. Every case casts p1 to its expected type, so
 * a wrong argument type throws ClassCastException.
 */
package app.lambdas

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import badges.BadgeSelection
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthState
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.settings.FetchState
import de.torledex.planetwild.updates.UpdateCard
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import de.torledex.planetwild.user.ProfilePresenter

class SwitchLambda(val caseIndex: Int): Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> {
                val t = p1 as kotlin.Pair<Any?, Any?>
                // Only a second value that both starts and ends with a double quote goes to
                // q_2.o0. Any other pair comes back as the same instance, and a lone quote
                // character passes both tests.
                if ((t.second as String).startsWith("\"") && (t.second as String).endsWith("\"")) {
                    t.copy(second = kotlin.text.q_2.o0(t.second as String))
                } else {
                    t
                }
            }
            1 -> (p1 as MainPresenter.State).copy(isPushFeedbackPromptVisible = false)
            2 -> EnterExitTransitionKt.g(null, 3)
            3 -> Unit
            4 -> {
                // Cases 4 and 5 make the same semantics call and return Unit.
                androidx.compose.ui.semantics.q_2.i(p1 as SemanticsPropertyReceiver)
                Unit
            }
            5 -> {
                androidx.compose.ui.semantics.q_2.i(p1 as SemanticsPropertyReceiver)
                Unit
            }
            // For example, 21 becomes 42.
            6 -> (p1 as Int) * 2
            7 -> {
                (p1 as UpdateCard)::class
            }
            8 -> (p1 as AuthPresenter.Model).copy(status = AuthState.AuthSuggestingSignUpState)
            9 -> (p1 as ChangeNamePresenter.Model).copy(status = FetchState.Error)
            10 -> (p1 as UpdatesPresenter.Model).copy(status = UpdatesSheetState.Idle)
            11 -> (p1 as ProfilePresenter.Model).copy(lastBadgeClicked = BadgeSelection.Cleared)
            else -> {
                // The key must be an e_2. Its a field and the entry's value are passed to m_2.
                val entry = p1 as Map.Entry<*, *>
                io.ktor.util.m_2((entry.key as io.ktor.util.e_2).a, entry.value)
            }
        }
    }
}
