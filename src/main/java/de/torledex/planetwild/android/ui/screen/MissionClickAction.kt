/*
 * Binds a mission click handler to one new-mission card, so a no-argument click reads the mission
 * from that card when it fires.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard
import app.mission2.UiMission

class MissionClickAction(
    private val onMissionClick: (UiMission) -> Unit,
    private val missionState: UpdateCard.NewMission,
) : () -> Unit {
    override fun invoke() = onMissionClick(missionState.mission)
}
