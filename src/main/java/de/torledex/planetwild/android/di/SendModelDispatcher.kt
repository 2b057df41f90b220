/*
 * Groups several single-argument callbacks selected by index. Index 0 writes v_2.n into a
 * navigation builder's nested field. Indexes 1 to 4 return a copy of a presenter Model with its
 * status reset to that model's idle value, and any other index ignores its argument and returns
 * Unit.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.auth.PollState
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.AccountPresenter
import de.torledex.planetwild.settings.LogoutState
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import report.ReportStatus
import picker.ProfileData

// Shared lambda body; [index] selects which one runs.
class SendModelDispatcher(val index: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            val builder = p1 as androidx.navigation.g_2
            builder.a.a = androidx.navigation.v_2.n as androidx.navigation.v_2<Any?>
            Unit
        }
        // This sign-up branch resets to PollState.Idle, unlike ReducerDispatcher's, which sets
        // PollState.Error.
        1 -> (p1 as SignUpPresenter.Model).copy(status = PollState.Idle)
        2 -> (p1 as MissionReportPresenter.Model).copy(status = ReportStatus.Idle)
        3 -> (p1 as AccountPresenter.Model).copy(status = LogoutState.Idle)
        // Only status changes, set to ProfileData.Idle; all other Model fields carry over.
        4 -> (p1 as ChooseProfilePicturePresenter.Model).copy(status = ProfileData.Idle)
        else -> Unit
    }
}
