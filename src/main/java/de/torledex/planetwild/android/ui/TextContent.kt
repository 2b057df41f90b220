package de.torledex.planetwild.android.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/**
 * Content showing [text] on a single line, ellipsized when it does not fit.
 */
fun TextContent(text: String): @Composable () -> Unit = {
   Text(
      text = text,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
   )
}
