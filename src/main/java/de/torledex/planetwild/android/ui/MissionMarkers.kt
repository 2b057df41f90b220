package de.torledex.planetwild.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlinx.collections.immutable.ImmutableList
import app.mission2.LocatedMission

/** The zoom the camera takes when it centres a mission. */
private const val missionZoom = 4F

private fun LocatedMission.latLng() = LatLng(coordinates.lat, coordinates.lng)

/**
 * One marker per mission at its coordinates; the selected one is drawn on top and opaque, in night
 * mode the others fade further. A tap hands on the mission's index.
 */
@Composable
internal fun MissionMarkers(
    missions: ImmutableList<LocatedMission>,
    isNightModeEnabled: Boolean,
    selectedIndexState: MutableIntState,
    openImage: (Int) -> Unit,
) {
    missions.forEachIndexed { index, located ->
        key(located.mission.id) {
            val state = remember(located.coordinates) { MarkerState(located.latLng()) }
            val selected = index == selectedIndexState.intValue
            Marker(
                state = state,
                title = located.mission.name,
                alpha = if (selected) 1F else if (isNightModeEnabled) 0.4F else 0.6F,
                zIndex = if (selected) 1F else 0F,
                onClick = {
                    openImage(index)
                    true
                },
            )
        }
    }
}

/**
 * Centres the camera on the selected mission: the first time at once, later with an animation.
 */
internal suspend fun mapsEffect(
    missions: ImmutableList<LocatedMission>,
    cameraPositionState: CameraPositionState,
    isCameraInitialized: MutableState<Boolean>,
    selectedIndexState: MutableIntState,
) {
    val selected = missions.getOrNull(selectedIndexState.intValue) ?: return
    if (!isCameraInitialized.value) {
        cameraPositionState.position = CameraPosition(selected.latLng(), missionZoom, 0F, 0F)
        isCameraInitialized.value = true
    } else {
        cameraPositionState.animate(CameraUpdateFactory.newLatLng(selected.latLng()))
    }
}
