/*
 * Builds the pieces that Typography uses: six font families, each from one font resource id, four
 * fixed-size helpers, and createTextStyle, which every style here goes through.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val fontBold = FontFamily(Font(2131296257))
val fontMedium = FontFamily(Font(2131296258))
val fontLight = FontFamily(Font(2131296259))
val fontRegular = FontFamily(Font(2131296256))
val fontThin = FontFamily(Font(2131296262))
val fontSemiBold = FontFamily(Font(2131296261))

/**
 * The size helpers leave letterSpacing Unspecified. Line height adds 10sp at 12 and 14, 12sp at 16
 * and 14sp at 18; for example fontSize16 gives 16sp text on 28sp lines.
 */
fun fontSize12(fontFamily: FontFamily): TextStyle =
    createTextStyle(12.sp, fontFamily, TextUnit.Unspecified, 22.sp)

fun fontSize14(fontFamily: FontFamily): TextStyle =
    createTextStyle(14.sp, fontFamily, TextUnit.Unspecified, 24.sp)

fun fontSize16(fontFamily: FontFamily): TextStyle =
    createTextStyle(16.sp, fontFamily, TextUnit.Unspecified, 28.sp)

fun fontSize18(fontFamily: FontFamily): TextStyle =
    createTextStyle(18.sp, fontFamily, TextUnit.Unspecified, 32.sp)

/**
 * Centers the glyphs within lineHeight with no trim, so the extra height is split above and below,
 * on the first and last lines too.
 */
fun createTextStyle(
    fontSize: TextUnit,
    fontFamily: FontFamily,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
): TextStyle =
    TextStyle(
        fontSize = fontSize,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )
