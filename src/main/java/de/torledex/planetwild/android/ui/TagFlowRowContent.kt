/*
 * Renders tags as badges inside a flow row, capped at the first five; shorter lists show every tag
 * and an empty list shows nothing.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalLayoutApi::class)
class TagFlowRowContent(val tags: ImmutableList<String>) {
    @Composable
    operator fun invoke(
            scope: FlowRowScope
    ) {
        tags.take(5).forEach { tag ->
            BadgeImage(tag)
        }
    }
}
