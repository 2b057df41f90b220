/*
 * Wraps a string in a composable slot that shows it on one line, cut with an ellipsis when too
 * long.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

fun stringTextLambda(text: String): @Composable () -> Unit = {
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
