/*
 * Holds eight single-argument actions selected by a fixed id. Most return a presenter model copy
 * with a new status; the others are a character check, a no-op, semantics setup and a string
 * callback. Casting happens on each call, so the argument must match the branch's expected type or
 * a ClassCastException is thrown.
 */
package app.lambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.q_2
import app.mission2.ScreenAction
import chars.isAllowed
import de.torledex.planetwild.auth.PollState
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.AccountPresenter
import de.torledex.planetwild.settings.LogoutState
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import profile.ProfileData

/** Single-argument actions chosen by [id]. */
class PresenterActions(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The when is exhaustive through its else branch, so any id from 7 upward, or any negative
        // id, produces the profile picture Idle copy.
        return when (id) {
            0 -> (p1 as Char).isAllowed()
            1 -> Unit
            2 -> {
                q_2.i(p1 as SemanticsPropertyReceiver)
                Unit
            }
            3 -> {
                // Moves the sign-up model into the poll error state, whereas
                // NavAndPresenterActions id 4 sets the idle one.
                val s = p1 as SignUpPresenter.SignUpModel
                s.copy(status = PollState.PollErrorState)
            }
            4 -> {
                val s = p1 as MissionReportPresenter.Model
                s.copy(status = ScreenAction.Idle)
            }
            5 -> {
                val s = p1 as AccountPresenter.Model
                s.copy(status = LogoutState.Loading)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as (String) -> Any?).invoke("updateCard")
                Unit
            }

            else -> {
                val s = p1 as ChooseProfilePicturePresenter.ProfilePictureModel
                s.copy(status = ProfileData.Idle)
            }
        }
    }
}
