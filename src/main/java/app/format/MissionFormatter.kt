package app.format

import androidx.compose.ui.graphics.Color
import app.mission2.UiMission
import colors.missionColor

/**
 * A mission's own colours, as its pill shows them; with no mission, none is set.
 */
object MissionFormatter {
    fun colorFor(mission: UiMission?): Color = mission?.let { missionColor(it) } ?: Color.Unspecified

    fun textColorFor(mission: UiMission?): Color =
        mission?.let { Color(android.graphics.Color.parseColor(it.textColorHex)) } ?: Color.Unspecified
}
