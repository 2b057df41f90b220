/*
 * Gathers the centered profile photo icon and an empty box as BoxScope-receiver composable lambdas
 * for callers that take that function type.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ProfileComposables {
    val profilePhotoContent: @Composable BoxScope.() -> Unit = ProfilePhotoContent
    val emptyBoxContent: @Composable BoxScope.() -> Unit = EmptyBoxContent
}
