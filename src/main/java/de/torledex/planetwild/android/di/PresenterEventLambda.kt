/*
 * Two-argument callback that turns a string plus one extra value into a presenter event picked by
 * caseIndex. Case 0 sends OnEmojiClicked with the string and a Boolean to a
 * MissionReportPresenter. Any other caseIndex sends OnGenericMessageCardClicked with the string
 * and a nullable String to an UpdatesPresenter.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.updates.UpdatesPresenter

class PresenterEventLambda(
    val presenter: Presenter,
    val caseIndex: Int
) : Function2<String, Any?, Any?> {
    override fun invoke(p1: String, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            (presenter as MissionReportPresenter).sendEvent(MissionReportPresenter.Action.OnEmojiClicked(p1, p2 as Boolean))
            Unit
        }
        else -> {
            (presenter as UpdatesPresenter).sendEvent(UpdatesPresenter.Action.OnGenericMessageCardClicked(p1, p2 as String?))
            Unit
        }
    }
}
