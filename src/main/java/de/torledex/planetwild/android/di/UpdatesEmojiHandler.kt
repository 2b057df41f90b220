/*
 * Forwards an emoji tap, with its possibly null mission, the emoji string and whether it came from
 * the picker, to the presenter as OnEmojiClicked.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.updates.UpdatesPresenter

import app.mission2.UiMission

class UpdatesEmojiHandler(val presenter: UpdatesPresenter) :
    (UiMission?, String, Boolean) -> Unit {
    override fun invoke(mission: UiMission?, emoji: String, fromPicker: Boolean) {
        val event = UpdatesPresenter.Action.OnEmojiClicked(mission, emoji, fromPicker)
        presenter.sendEvent(event)
    }
}
