/*
 * Shows located missions as markers on a Google map whose camera follows the selected mission. The
 * selected index is copied into a remembered state object. That object is shared with both the
 * camera effect and the marker content. A saveable camera-initialized flag is handed to the same
 * effect and cleared when the map leaves composition. The map style switches between day and night
 * raw resources with the system theme.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import de.torledex.planetwild.android.R
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.isSystemInDarkTheme as isNightMode
import app.mission2.LocatedMission as ImageData
import de.torledex.planetwild.android.ui.animateToCurrentMission as mapsEffect
import de.torledex.planetwild.android.ui.MarkerListContent as MissionMarkers

/**
 * The camera starts at latitude and longitude 0 with zoom 0 and no tilt or bearing.
 */
internal val defaultCameraPosition = CameraPosition(LatLng(0.0, 0.0), 0F, 0F, 0F)

@Composable
internal fun MissionMap(
    locatedMissions: ImmutableList<ImageData>,
    selectedIndex: Int,
    onMarkerClick: (ImageData) -> Unit,
    modifier: Modifier,
) {
    // The flag survives recreation through rememberSaveable. It is set back to false whenever this
    // composable is disposed.
    val isCameraInitialized = rememberSaveable { mutableStateOf(false) }
    DisposableEffect(Unit) {
        onDispose { isCameraInitialized.value = false }
    }

    val selectedIndexState = remember { mutableIntStateOf(selectedIndex) }
    // Keyed on selectedIndex, so each new index from the caller is written into the shared state.
    // There is nothing to clean up.
    DisposableEffect(selectedIndex) {
        selectedIndexState.intValue = selectedIndex
        onDispose { }
    }

    val cameraPositionState = rememberCameraPositionState {
        position = defaultCameraPosition
    }

    // The effect restarts, cancelling any run in progress, when the selected index or the mission
    // count changes.
    LaunchedEffect(selectedIndexState.value, locatedMissions.size) {
        mapsEffect(locatedMissions, cameraPositionState, isCameraInitialized, selectedIndexState)
    }

    Box(modifier = modifier.fillMaxSize()) {
        val context = LocalContext.current
        val isNightModeEnabled = isNightMode()
        // The style resource is reloaded only when night mode flips, not on every recomposition.
        val mapStyleOptions: MapStyleOptions = rememberSaveable(isNightModeEnabled) {
            MapStyleOptions.loadRawResourceStyle(
                context,
                if (isNightModeEnabled) R.raw.map_style_night else R.raw.map_style_day
            )
        }

        // maxZoomPreference 10 caps how far the map zooms in. The content description is formatted
        // with the mission count.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            contentDescription = stringResource(2131820896, locatedMissions.size),
            properties = MapProperties(mapStyleOptions = mapStyleOptions, maxZoomPreference = 10F),
            // Hide the map's built-in controls
            uiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false,
            ),
            content = {
                MissionMarkers(
                    markers = locatedMissions,
                    highlightEnabled = isNightModeEnabled,
                    selectedIndexState = selectedIndexState,
                    onMarkerClick = onMarkerClick
                )
            },
        )
    }
}
