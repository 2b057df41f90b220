/*
 * Builds the accessibility semantics for a mission card: a spoken description assembled from the
 * stage, plus a click label.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import labels.MissionLabels
import app.mission2.UiMission

private class MissionCardSemantics(
    val style: MissionCardStyle,
    val stage: UiMission,
    val label: String
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Stage reads title then description; Badges puts the level text from MissionLabels first,
        // giving "<level>, <title>, <description>".
        val text = when (style) {
            MissionCardStyle.Stage -> "${stage.title}, ${stage.description}"
            MissionCardStyle.Badges -> "${MissionLabels.describe(stage.level)}, ${stage.title}, ${stage.description}"
        }
        semantics.contentDescription = text
        // The action does no work and returns true, so the click is reported as handled while the
        // label is what gets announced.
        semantics.onClick(
            label = label,
            action = { true }
        )
    }
}
