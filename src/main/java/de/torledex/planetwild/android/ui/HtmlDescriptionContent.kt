/*
 * Renders a PersonalMessage body as HTML text in the regular font, 6dp below the preceding
 * content.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as AppTheme2
import app.theme.fontRegular
import de.charlex.compose.material3.HtmlText
import de.torledex.planetwild.updates.UpdateCard.PersonalMessage

@Composable
fun HtmlDescriptionContent(details: PersonalMessage) {
  // Supplies a colour both directly and inside the style, and passes an empty colorMapping so no
  // colour replacements are given.
  HtmlText(
    text = details.body,
    color = AppTheme2.colors.bodyText,
    style = TextStyle(
      fontFamily = fontRegular,
      color = AppTheme2.colors.textPrimary
    ),
    modifier = Modifier.padding(top = 6.dp),
    colorMapping = emptyMap()
  )
}
