/*
 * A semantics block written as a plain function object. It gives a mission node one combined
 * spoken description and a labelled click action.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import formatting.TextFormatter
import app.mission2.UiMission

/** Sets one spoken description and a click label for a mission. */
internal class ClearAndSetSemantics(val stat: UiMission, val description: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription =
            "${TextFormatter.format(stat.category)}, ${stat.name}, ${stat.title}"

        // The action only returns true. What it adds is the click label that accessibility
        // services read for this node.
        receiver.onClick(label = description, action = { true })
    }
}
