/*
 * Places one Google Maps marker per located mission and animates each marker between a small plain
 * circle and a large coloured one. Selection is an index kept in the caller's MutableIntState. A
 * click on a marker writes its index there, and the next recomposition moves every marker's
 * transition to its new target. MarkerComposable draws the Compose content into a marker bitmap.
 * It redraws only when its keys change, which is why the transition's play time is passed as a
 * key.
 */
package de.torledex.planetwild.android.ui

import kotlinx.collections.immutable.ImmutableList as b_2
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import app.mission2.LocatedMission
import app.mission2.UiMission as Mission
import colors.missionColor
import app.theme.AppTheme.colors as appColors

@Composable
internal fun MarkerListContent(
    markers: b_2<LocatedMission>,
    highlightEnabled: Boolean,
    onMarkerClick: (LocatedMission) -> Unit,
    selectedIndexState: MutableIntState
) {
    // Selection follows list position, so reordering the list moves the highlight to whichever
    // mission now sits at the stored index. Unselected markers stack by reverse index: with five
    // markers, index 0 gets zIndex 4 and index 4 gets 0. The selected marker gets 1000, which puts
    // it above them all. onClick returns true, which consumes the click.
    markers.forEachIndexed { index, locatedMission ->
        val mission: Mission = locatedMission.mission
        // A stored value of -1 or any out-of-range number leaves every marker unselected.
        val isSelected = index == selectedIndexState.intValue

        // One transition drives all five animated values, so colour, size, scale, border and
        // shadow move in step.
        val transition = updateTransition(isSelected)
        // The ring takes the mission's colour when selected and the background colour otherwise.
        val color by transition.animateColor { selected ->
            if (selected) missionColor(mission) else appColors.background
        }
        // A selected circle is 60dp before scaling, and with a scale of 1.44 it draws at about
        // 86.4dp. An unselected circle stays at 32dp.
        val size by transition.animateDp { selected ->
            (if (selected) 60f else 32f).dp
        }
        val scale by transition.animateFloat { selected ->
            if (selected) 1.44f else 1.0f
        }
        val borderWidth by transition.animateDp { selected ->
            (if (selected) 3f else 2f).dp
        }
        // Only a selected marker casts a shadow.
        val elevation by transition.animateDp { selected ->
            (if (selected) 6f else 0f).dp
        }

        // The play time is a key so the marker bitmap is redrawn while the selection animates
        MarkerComposable(
            highlightEnabled,
            mission.emoji,
            transition.playTimeNanos,
            state = MarkerState(
                LatLng(locatedMission.coordinates.lat, locatedMission.coordinates.lng)
            ),
            anchor = Offset(0.5f, 0.5f),
            zIndex = if (isSelected) 1000f else (markers.lastIndex - index).toFloat(),
            onClick = {
                selectedIndexState.intValue = index
                onMarkerClick(locatedMission)
                true
            }
        ) {
            // Scale comes first, so it enlarges the shadow, circle and border together at draw
            // time without changing the measured size.
            Box(
                modifier = Modifier
                    .scale(scale)
                    .shadow(elevation, CircleShape)
                    .size(size)
                    .border(borderWidth, color, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The emoji is also a key of MarkerComposable, so changing it redraws the bitmap.
                Text(text = mission.emoji)
            }
        }
    }
}
