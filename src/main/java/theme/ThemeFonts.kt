package theme

import androidx.compose.ui.text.font.FontFamily
import app.theme.fontBold

/** The theme's font families as the screens name them. */
object ThemeFonts {
    val bold: FontFamily = fontBold
}
