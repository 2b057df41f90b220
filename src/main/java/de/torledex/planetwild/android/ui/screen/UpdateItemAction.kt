/*
 * Each time it is invoked, passes the mission stored on the one-year mission update card to
 * onItemSelected.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.updates.UpdateCard
import app.mission2.UiMission

class UpdateItemAction(
    val onItemSelected: (UiMission) -> Unit,
    val updateInfo: UpdateCard.OneYearMissionUpdate
) : () -> Unit {
    override fun invoke() {
        onItemSelected.invoke(updateInfo.mission)
    }
}
