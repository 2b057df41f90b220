/*
 * Reducer for an emoji click on a mission. It updates that mission's reaction in the list, and
 * resets the status and query when the click came from the picker. It also drops the mission from
 * the recent-reaction map.
 */
package de.torledex.planetwild.missions

import de.torledex.planetwild.missions.MissionReportPresenter.Action
import de.torledex.planetwild.missions.MissionReportPresenter.Model
import kotlinx.collections.immutable.toImmutableList
import app.mission2.ScreenAction
import app.mission2.UiMission
import de.torledex.planetwild.model.MissionReaction

internal class MissionSelectionUpdate(
  private val state: Action,
  private val selected: MissionReaction?,
  private val presenter: MissionReportPresenter,
  private val cover: MissionReaction?,
  private val mission: UiMission,
) : (Model) -> Model {
  override fun invoke(model: Model): Model = with(model) {
    val action = state as Action.OnEmojiClicked
    val newStatus = if (action.fromPicker) ScreenAction.Idle else status
    // Reads the reactions from the presenter's current state, not from the model passed in.
    val rawEmojis = presenter.state.value.emojiReactions
    val emojis = if (selected != null) {
      // With a null cover, mapNotNull drops this mission's entry, so the reaction is removed.
      rawEmojis.mapNotNull { missionReaction ->
        if (missionReaction.missionId == this@MissionSelectionUpdate.mission.id) cover else missionReaction
      }.toImmutableList() // replace this mission's reaction in the list
    } else if (cover != null) {
      (rawEmojis + cover).toImmutableList() // add the reaction to the end of the list
    } else {
      rawEmojis // keep the emoji list
    }
    val updated = copy(
      status = newStatus,
      emojiReactions = emojis,
      emojiQuery = if (action.fromPicker) "" else emojiQuery,
      userMissionToRecentEmojiReacted = userMissionToRecentEmojiReacted.remove(this@MissionSelectionUpdate.mission.id),
    )
    updated
  }
}
