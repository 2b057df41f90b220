/*
 * Maps a fixed id to one of seven single-argument actions: a strict character check, typing a
 * navigation argument, a no-op, and status changes on several presenter models. The argument is
 * cast to the type the id expects, so anything else throws ClassCastException. Ids above 5 or
 * below 0 take the last branch.
 */
package app.lambdas

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import chars.isAllowedStrict
import de.torledex.planetwild.attribution.SurveyOriginPresenter
import de.torledex.planetwild.auth.PollState
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.onboardsurvey.SurveyStatus
import de.torledex.planetwild.payment.ChangeMembershipPresenter
import de.torledex.planetwild.payment.PaymentLoadState
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import profile.ProfileData

/** Single-argument actions chosen by [id]. */
class NavAndPresenterActions(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(id) {
            0 -> (p1 as Char).isAllowedStrict()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as NavArgumentBuilder).a.a = NavType.k as NavType<Any?>
                Unit
            }
            2 -> Unit
            // Unlike the other model branches, this one builds a new Model from the existing
            // sources rather than calling copy, and sets the ThankYou status.
            3 -> { val s = p1 as SurveyOriginPresenter.Model; SurveyOriginPresenter.Model(s.sources, SurveyStatus.ThankYou) }
            4 -> { val s = p1 as SignUpPresenter.SignUpModel; s.copy(status = PollState.PollIdleState) }
            5 -> { val s = p1 as ChangeMembershipPresenter.Model; s.copy(status= PaymentLoadState.Idle) }
            else -> { val s = p1 as ChooseProfilePicturePresenter.ProfilePictureModel; s.copy(status = ProfileData.Loading) }
        }
    }
}
