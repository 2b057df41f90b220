package colors

import androidx.compose.ui.graphics.Color
import app.mission2.UiMission

/** The mission's own colour, from its hex code (e.g. "#ffbf1a"). */
fun missionColor(mission: UiMission): Color = Color(android.graphics.Color.parseColor(mission.colorHex))

/** The colour of text drawn on the mission's colour, from its text hex code. */
fun missionContentColor(mission: UiMission): Color = Color(android.graphics.Color.parseColor(mission.textColorHex))
