/*
 * Wraps bottom-sheet content in a full-width, top-aligned Column painted with the theme surface
 * colour.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.AppTheme as ThemeDefaults

@Composable
fun ModalBottomSheetContent(content: @Composable ColumnScope.() -> Unit) {
    // RectangleShape keeps the background's corners square, and the caller's lambda runs as the
    // column body, so it can use ColumnScope modifiers such as align and weight.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeDefaults.colors().surface, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}
