/*
 * A function object that ignores its argument, stores its marker's index as the selected index,
 * passes the marker to onSelect and returns true.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.MutableIntState
import app.mission2.LocatedMission

class CameraIdleHandler(
    private val index: Int,
    private val onSelect: (LocatedMission) -> Unit,
    private val marker: LocatedMission,
    private val selectedIndexState: MutableIntState,
) : (Any?) -> Boolean {
    override fun invoke(markerPos: Any?): Boolean {
        val cameraPos = defaultCameraPosition

        // The index is written before onSelect runs, so the callback already sees the new
        // selection.
        selectedIndexState.intValue = index
        onSelect(marker)
        return true
    }
}
