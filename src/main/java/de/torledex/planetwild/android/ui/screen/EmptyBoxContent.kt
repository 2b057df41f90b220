/*
 * A box-scoped composable that emits nothing, for slots that need some content value.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object EmptyBoxContent : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(box: BoxScope) = Unit
}
