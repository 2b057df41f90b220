/*
 * Exposes SheetContent as a ColumnScope-receiver composable lambda for callers that take that
 * function type.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object SheetComposables {
    val sheetContent: @Composable ColumnScope.() -> Unit = SheetContent
}
