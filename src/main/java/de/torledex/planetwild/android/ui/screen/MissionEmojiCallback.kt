/*
 * Narrows a three-argument emoji handler to two arguments and always passes false as the third.
 */
package de.torledex.planetwild.android.ui.screen

import app.mission2.UiMission

class MissionEmojiCallback(
    private val onMissionEmoji: (UiMission, String, Boolean) -> Unit,
) : (UiMission, String) -> Unit {
    override fun invoke(mission: UiMission, emoji: String) = onMissionEmoji(mission, emoji, false)
}
