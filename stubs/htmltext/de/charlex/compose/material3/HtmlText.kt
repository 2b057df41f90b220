// Stand-in for de.charlex.compose:html-text (not served by any registry here): the members the app
// calls. It shows the text's HTML as styled text through Compose's own HTML parser, with the spans'
// colours swapped by colorMapping.
package de.charlex.compose.material3

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    colorMapping: Map<Color, Color> = emptyMap(),
) {
    val annotated = remember(text, colorMapping) {
        val parsed = AnnotatedString.fromHtml(text)
        if (colorMapping.isEmpty()) parsed else AnnotatedString.Builder().apply {
            append(parsed.text)
            parsed.spanStyles.forEach { range ->
                val mapped = colorMapping[range.item.color] ?: range.item.color
                addStyle(range.item.copy(color = mapped), range.start, range.end)
            }
            parsed.paragraphStyles.forEach { addStyle(it.item, it.start, it.end) }
        }.toAnnotatedString()
    }
    Text(text = annotated, modifier = modifier, style = style, color = color, textAlign = textAlign)
}
