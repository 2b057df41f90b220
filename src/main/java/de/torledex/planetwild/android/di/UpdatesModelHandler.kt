/*
 * Serves two roles chosen by which: 0 treats the argument as a UiMission and sends
 * OnNewMissionCardClicked, returning Unit, and any other value treats it as an
 * UpdatesPresenter.Model and returns a modified copy.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.updates.UpdatesSheetState as UpdatesContentState
import de.torledex.planetwild.updates.UpdatesPresenter

import kotlinx.collections.immutable.toImmutableList
import app.mission2.UiMission

class UpdatesModelHandler(
    val presenter: UpdatesPresenter,
    val which: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (which) {
            0 -> {
                val mission = o as UiMission
                val event = UpdatesPresenter.Action.OnNewMissionCardClicked(mission)
                presenter.sendEvent(event)
                return Unit
            }
            else -> {
                val model = o as UpdatesPresenter.Model
                // The copy's status is set to Idle and its cards come from the presenter's current
                // state, not from the given model.
                return model.copy(
                    status = UpdatesContentState.Idle,
                    cards = presenter.state.value.cards.toImmutableList(),
                )
            }
        }
    }
}
