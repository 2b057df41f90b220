package de.torledex.planetwild.android.ui

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import app.mission2.LocatedMission

/**
 * Animate the map to the current mission.
 */
suspend fun animateToCurrentMission(
    locatedMissions: List<LocatedMission>,
    cameraPositionState: CameraPositionState,
    animateMapPosition: MutableState<Boolean>,
    currentIndex: IntState
) {
    // An empty list returns early, since indexing it below would throw.
    if (locatedMissions.isEmpty()) return

    // Once the first position has been set, animate the map to the current mission.
    if (animateMapPosition.value) {
        val current = locatedMissions[currentIndex.intValue].coordinates
        val currentLatLng = LatLng(current.lat, current.lng)
        // newLatLng changes only the target and keeps the current zoom. The move lasts 1000 ms.
        cameraPositionState.animate(
            CameraUpdateFactory.newLatLng(currentLatLng),
            1000
        )
    } else {
        // If the map is not on defaultCameraPosition, don't set it again
        animateMapPosition.value = true
        // Only a camera still at the default jumps here. The flag is already true, so later calls
        // animate even when this jump is skipped.
        if (cameraPositionState.position == defaultCameraPosition) {
            val current = locatedMissions[currentIndex.intValue].coordinates
            val currentLatLng = LatLng(current.lat, current.lng)
            cameraPositionState.position = CameraPosition(currentLatLng, 4.2f, 0f, 0f)
        }
    }
}
