/*
 * Groups several single-argument callbacks selected by index. Indexes 1 to 4 act as state
 * reducers: each takes a presenter Model and returns a copy with only its status reset, leaving
 * the other fields unchanged. Index 0 and every index above 4 mutate the builder passed in and
 * return Unit.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.auth.PollState
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.onboardsurvey.SurveyState
import de.torledex.planetwild.settings.AccountPresenter
import de.torledex.planetwild.settings.LogoutState
import report.ReportStatus

// Shared lambda body; [index] selects which one runs.
class ReducerDispatcher(val index: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            val builder = p1 as androidx.navigation.g_2
            // Assigns v_2.n into the builder's nested field; the unchecked cast only widens the
            // generic type.
            builder.a.a = androidx.navigation.v_2.n as androidx.navigation.v_2<Any?>
            Unit
        }
        // Here copy's first parameter is set by position, unlike the named status in the other
        // branches.
        1 -> (p1 as SurveyOriginMorePresenter.Model).copy(SurveyState.Idle)
        // Sign-up is the only branch that moves to an error state instead of Idle.
        2 -> (p1 as SignUpPresenter.Model).copy(status = PollState.Error)
        3 -> (p1 as MissionReportPresenter.Model).copy(status = ReportStatus.Idle)
        4 -> (p1 as AccountPresenter.Model).copy(status = LogoutState.Idle)
        else -> {
            val builder = p1 as okhttp3.t_2.a_2
            // Turns two flags off and one on, changing p1 in place.
            builder.h = false
            builder.i = false
            builder.f = true
            Unit
        }
    }
}
