/*
 * Dispatches one of ten single-argument behaviours on a fixed id. The behaviours are a character
 * check, no-ops, typing a navigation argument, semantics setup, presenter model status resets, a
 * string callback and setting builder flags. Each branch casts its argument to the type that id
 * expects, so a mismatched argument throws ClassCastException. Any id above 8, or a negative id,
 * falls through to the else branch.
 */
package app.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.q_2
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.mission2.ScreenAction
import chars.isAllowed
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthState
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import l6.d_2
import profile.ProfileData

/** Single-argument actions chosen by [id]. */
class AuthActions(val id: Int) : (Any?) -> Any? {
    /**
     * The id is read on every call, so one instance always runs the same branch. Branches that act
     * only by side effect return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when(id) {
            0 -> (p1 as Char).isAllowed()
            1 -> Unit
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as NavArgumentBuilder).a.a = NavType.n as NavType<Any?>
                Unit
            }
            3 -> Unit
            4 -> {
                q_2.i(p1 as SemanticsPropertyReceiver)
                Unit
            }
            // Model branches return a copy with only the status replaced, e.g. id 5 yields the
            // auth model in its idle state.
            5 -> { val m = p1 as AuthPresenter.Model; m.copy(status = AuthState.AuthIdleState) }
            6 -> { val m = p1 as MissionReportPresenter.Model; m.copy(status = ScreenAction.Badge) }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as (String) -> Any?).invoke("communityVote")
                Unit
            }
            8 -> { val m = p1 as ChooseProfilePicturePresenter.ProfilePictureModel; m.copy(status = ProfileData.Idle) }
            else -> {
                // Every id not matched above, including negatives, lands here; it sets four flags
                // true and two false on the builder.
                val builder = p1 as d_2
                builder.a = true
                builder.d = true
                builder.n = true
                builder.o = true
                builder.e = false
                builder.p = false
                Unit
            }
        }
    }
}
