/*
 * Checks how animateToCurrentMission places the missions map's camera when the map first shows. It
 * takes the missions, a camera state, an initialized flag and the selected index. A camera still
 * at defaultCameraPosition is centred on the selected mission at zoom 4.2, and the flag is set to
 * true. A camera that has already been moved keeps its position.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.mission2.LocatedMission
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The missions map's camera, as MissionMap's effect moves it when the map first shows. */
class MissionMapCameraTest {

    /**
     * Two missions, so index 1 picks the second one, whose coordinates the first assertion expects
     * as the new target.
     */
    private val missions = listOf(
        LocatedMission(createMission(id = "1"), LocatedMission.Coordinates(52.2, 21.0)),
        LocatedMission(createMission(id = "2"), LocatedMission.Coordinates(39.4, -0.3)),
    )

    @Test
    fun theFirstShowCentresACameraStillAtTheDefaultOnTheSelectedMissionAndLeavesAMovedOne() = runBlocking {
        val camera = CameraPositionState(defaultCameraPosition)
        val initialized = mutableStateOf(false)
        animateToCurrentMission(missions, camera, initialized, mutableIntStateOf(1))
        assertEquals(CameraPosition(LatLng(39.4, -0.3), 4.2f, 0f, 0f), camera.position)
        assertTrue(initialized.value)

        val moved = CameraPosition(LatLng(1.0, 2.0), 7f, 0f, 0f)
        val movedCamera = CameraPositionState(moved)
        // This call gets a fresh false flag and index 0. The test name puts the camera's moved
        // position as what keeps it off the first mission's coordinates.
        animateToCurrentMission(missions, movedCamera, mutableStateOf(false), mutableIntStateOf(0))
        assertEquals(moved, movedCamera.position)
    }
}
