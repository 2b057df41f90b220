/*
 * Reducer for an emoji search: it stores the found emoji list and the typed query in the report
 * model.
 */
package de.torledex.planetwild.missions

import de.torledex.planetwild.missions.MissionReportPresenter.Action
import de.torledex.planetwild.missions.MissionReportPresenter.Model
import de.torledex.planetwild.model.Emoji
import kotlinx.collections.immutable.ImmutableList

internal class MissionReportUpdate(
  private val items: ImmutableList<Emoji>,
  private val state: Action,
) : (Model) -> Model {
  override fun invoke(model: Model): Model = with(model) {
    // This is only valid for a query-change action; any other action makes this cast throw.
    val query = (state as Action.OnEmojiQueryChanged).query
    val updated = copy(
      emojis = items,
      emojiQuery = query,
    )
    updated
  }
}
