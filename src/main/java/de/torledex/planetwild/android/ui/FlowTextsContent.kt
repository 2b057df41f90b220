/*
 * Holds an immutable list of strings and, when invoked as an extension on FlowRowScope, renders
 * the kept texts in list order as BadgeImage items, so it can only be called inside a flow row's
 * content.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

class FlowTextsContent(private val texts: ImmutableList<String>) {
    /**
     * FlowRowScope is part of the experimental layout API, so this opt-in is needed to use it as a
     * receiver.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // Only the first five texts are shown
        for (text in texts.take(5)) {
            BadgeImage(text)
        }
    }
}
