/*
 * Binds a mission click handler to one new-mission-badge card, reading that card's mission when
 * the no-argument click fires.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard
import app.mission2.UiMission

class UpdateMissionAction(
    private val onMissionClick: (UiMission) -> Unit,
    private val missionState: UpdateCard.NewMissionBadge,
) : () -> Unit {
    override fun invoke() = onMissionClick(missionState.mission)
}
