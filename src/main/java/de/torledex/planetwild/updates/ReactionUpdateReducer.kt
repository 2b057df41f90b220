/*
 * Computes the next updates model after the current user reacts. Invoked with a model, it swaps,
 * removes or appends that user's emoji reaction, resets the sheet and query when the reaction came
 * from the picker, and drops the user's recent-reaction entry.
 */
package de.torledex.planetwild.updates

import kotlinx.collections.immutable.toImmutableList
import app.mission2.UiMission
import de.torledex.planetwild.model.MissionReaction

class ReactionUpdateReducer(
  val oldReaction: MissionReaction?,
  val presenter: UpdatesPresenter,
  val newReaction: MissionReaction?,
  val sheetState: UpdatesPresenter.Action,
  val currentUser: UiMission
) : (UpdatesPresenter.Model) -> UpdatesPresenter.Model {
  override fun invoke(model: UpdatesPresenter.Model): UpdatesPresenter.Model {
    // Reactions are read from the model passed in.
    val reactions = model.emojiReactions
    // If we're replacing an old emoji make sure to remove it
    val updatedList = when {
      oldReaction != null -> {
        // Every entry whose missionId equals the current user's id becomes newReaction. If
        // newReaction is null, mapNotNull drops those entries, so the reaction is removed.
        val updatedReactions = reactions.mapNotNull {
          if (it.missionId == currentUser.id) newReaction else it
        }
        updatedReactions.toImmutableList()
      }
      // Add the new emoji
      newReaction != null -> {
        reactions.plus(newReaction).toImmutableList()
      }
      else -> reactions
    } ?: reactions

    // Only an OnEmojiClicked action may be passed in; any other Action makes this cast throw
    // ClassCastException.
    val shouldClear = (sheetState as UpdatesPresenter.Action.OnEmojiClicked).fromPicker

    return model.copy(
      status = if (shouldClear) UpdatesSheetState.Idle else model.status,
      emojiReactions = updatedList,
      emojiQuery = if (shouldClear) "" else model.emojiQuery,
      userMissionToRecentEmojiReacted = model.userMissionToRecentEmojiReacted.remove(currentUser.id)
    )
  }

}
