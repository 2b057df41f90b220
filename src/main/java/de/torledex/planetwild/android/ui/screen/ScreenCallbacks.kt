/*
 * Holds several unrelated callbacks in one class and picks one by type. Type 0 passes a semantics
 * receiver to q_2.i. Types 1 and 2 only check the argument's type and return Unit. Types 3 to 6
 * and 8 return a copy of a presenter model with its status replaced. Type 7 turns a link into
 * text, and any other type turns a map entry into text.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import de.torledex.planetwild.attribution.NameAttributionPresenter
import de.torledex.planetwild.attribution.ScreenState
import de.torledex.planetwild.auth.PollState
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.model.onboardsurvey.SurveyPersonaSource
import de.torledex.planetwild.settings.AccountPresenter
import de.torledex.planetwild.settings.LogoutState
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import app.mission.Link
import app.mission2.ScreenAction
import app.mission2.UiMission
import profile.ProfileData

class ScreenCallbacks(val type: Int) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? {
        return when (type) {
            0 -> {
                val semantics = x as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.q_2.i(semantics)
                Unit
            }
            // A null argument passes this cast because the type is nullable, but any other
            // non-matching value throws.
            1 -> {
                x as SurveyPersonaSource?
                Unit
            }
            2 -> {
                x as UiMission
                Unit
            }
            // Each copy changes only status and leaves the other model fields as they were.
            3 -> (x as NameAttributionPresenter.Model).copy(status = ScreenState.Idle)
            4 -> (x as SignUpPresenter.Model).copy(status = PollState.Idle)
            5 -> (x as MissionReportPresenter.Model).copy(status = ScreenAction.Idle)
            6 -> (x as AccountPresenter.Model).copy(status = LogoutState.LogoutConfirmationPending)
            7 -> {
                val link = x as Link
                "${link.label} ${link.url}"
            }
            8 -> {
                val model = x as ChooseProfilePicturePresenter.Model
                model.copy(status = ProfileData.Selected(false))
            }
            else -> {
                // The key must be a String or the cast throws. It is passed with the builder to
                // J_2.a, and then ':' and the value's string form are added after whatever that
                // call wrote.
                val (key, value) = x as Map.Entry<*, *>
                val builder = StringBuilder()
                kotlinx.serialization.json.internal.J_2.a(key as String, builder)
                builder.append(':').append(value).toString()
            }
        }
    }
}
