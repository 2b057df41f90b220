/*
 * Sets the app's type scale as a data class. Its constructor defaults build every named style
 * through createTextStyle or the size helpers, and its getters map the names the screens read onto
 * those styles. AppTheme keeps one default instance. Because the getters read the constructor
 * values on each access, a copy that replaces a base style changes every name mapped to it. By
 * group, headlines use fontThin, body*Bold fontRegular, body*Regular fontMedium, body*Thin
 * fontBold, utility Bold fontRegular and utility Regular fontLight, n* fontRegular and special*
 * fontSemiBold.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Utility letter spacing ranges from -0.04sp at 14sp to -0.8sp at 18sp, while special10 and
 * special14 widen it by 0.4sp and 0.6sp. Line height exceeds font size everywhere except
 * special120, where both are 120sp, and n140, whose 126sp line height is below its 140sp size, so
 * its lines sit closer together than the text is tall.
 */
data class Typography(
    val headline1: TextStyle = createTextStyle(
        fontSize = 44.sp,
        fontFamily = fontThin,
        letterSpacing = (-1).sp,
        lineHeight = 48.sp,
    ),
    val headline2: TextStyle = createTextStyle(
        fontSize = 34.sp,
        fontFamily = fontThin,
        letterSpacing = (-0.4).sp,
        lineHeight = 40.sp,
    ),
    val headline3: TextStyle = createTextStyle(
        fontSize = 24.sp,
        fontFamily = fontThin,
        letterSpacing = 0.sp,
        lineHeight = 28.sp,
    ),
    val headline3Mini: TextStyle = createTextStyle(
        fontSize = 14.sp,
        fontFamily = fontThin,
        letterSpacing = 0.sp,
        lineHeight = 18.sp,
    ),
    val headline4: TextStyle = createTextStyle(
        fontSize = 18.sp,
        fontFamily = fontThin,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
    ),

    val body12Bold: TextStyle = fontSize12(fontRegular),
    val body12Regular: TextStyle = fontSize12(fontMedium),
    val body12Thin: TextStyle = fontSize12(fontBold),
    val body14Bold: TextStyle = fontSize14(fontRegular),
    val body14Regular: TextStyle = fontSize14(fontMedium),
    val body14Thin: TextStyle = fontSize14(fontBold),
    val body16Bold: TextStyle = fontSize16(fontRegular),
    val body16Regular: TextStyle = fontSize16(fontMedium),
    val body16Thin: TextStyle = fontSize16(fontBold),
    val body18Bold: TextStyle = fontSize18(fontRegular),
    val body18Regular: TextStyle = fontSize18(fontMedium),
    val body18Thin: TextStyle = fontSize18(fontBold),

    val utility8Bold: TextStyle = createTextStyle(
        fontSize = 8.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.1).sp,
        lineHeight = 14.sp,
    ),
    val utility8Regular: TextStyle = createTextStyle(
        fontSize = 8.sp,
        fontFamily = fontLight,
        letterSpacing = (-0.1).sp,
        lineHeight = 14.sp,
    ),

    val utility10Bold: TextStyle = createTextStyle(
        fontSize = 10.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.2).sp,
        lineHeight = 16.sp,
    ),
    val utility10Regular: TextStyle = createTextStyle(
        fontSize = 10.sp,
        fontFamily = fontLight,
        letterSpacing = (-0.2).sp,
        lineHeight = 16.sp,
    ),

    val utility12Bold: TextStyle = createTextStyle(
        fontSize = 12.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.3).sp,
        lineHeight = 18.sp,
    ),
    val utility12Regular: TextStyle = createTextStyle(
        fontSize = 12.sp,
        fontFamily = fontLight,
        letterSpacing = (-0.3).sp,
        lineHeight = 18.sp,
    ),

    val utility14Bold: TextStyle = createTextStyle(
        fontSize = 14.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.04).sp,
        lineHeight = 22.sp,
    ),
    val utility14Regular: TextStyle = createTextStyle(
        fontSize = 14.sp,
        fontFamily = fontLight,
        letterSpacing = (-0.04).sp,
        lineHeight = 22.sp,
    ),

    val utility16Bold: TextStyle = createTextStyle(
        fontSize = 16.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.6).sp,
        lineHeight = 26.sp,
    ),
    val utility16Regular: TextStyle = createTextStyle(
        fontSize = 16.sp,
        fontFamily = fontLight,
        letterSpacing = (-0.6).sp,
        lineHeight = 26.sp,
    ),

    val utility18Bold: TextStyle = createTextStyle(
        fontSize = 18.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.8).sp,
        lineHeight = 28.sp,
    ),
    val utility18Regular: TextStyle = createTextStyle(
        fontSize = 18.sp,
        fontFamily = fontLight,
        letterSpacing = (-0.8).sp,
        lineHeight = 28.sp,
    ),

    val n20: TextStyle = createTextStyle(
        fontSize = 20.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.4).sp,
        lineHeight = 27.sp,
    ),

    val n26: TextStyle = createTextStyle(
        fontSize = 26.sp,
        fontFamily = fontRegular,
        letterSpacing = (-0.8).sp,
        lineHeight = 36.sp,
    ),

    val n40: TextStyle = createTextStyle(
        fontSize = 40.sp,
        fontFamily = fontRegular,
        letterSpacing = (-1.4).sp,
        lineHeight = 55.sp,
    ),

    val n60: TextStyle = createTextStyle(
        fontSize = 60.sp,
        fontFamily = fontRegular,
        letterSpacing = (-3.2).sp,
        lineHeight = 82.sp,
    ),
    val n80: TextStyle = createTextStyle(
        fontSize = 80.sp,
        fontFamily = fontRegular,
        letterSpacing = (-3.2).sp,
        lineHeight = 109.sp,
    ),
    val n140: TextStyle = createTextStyle(
        fontSize = 140.sp,
        fontFamily = fontRegular,
        letterSpacing = (-3.2).sp,
        lineHeight = 126.sp,
    ),

    val special10: TextStyle = createTextStyle(
        fontSize = 10.sp,
        fontFamily = fontSemiBold,
        letterSpacing = 0.4.sp,
        lineHeight = 12.sp,
    ),
    val special14: TextStyle = createTextStyle(
        fontSize = 14.sp,
        fontFamily = fontSemiBold,
        letterSpacing = 0.6.sp,
        lineHeight = 17.sp,
    ),
    val special20: TextStyle = createTextStyle(
        fontSize = 20.sp,
        fontFamily = fontSemiBold,
        letterSpacing = (-1).sp,
        lineHeight = 25.sp,
    ),
    val special40: TextStyle = createTextStyle(
        fontSize = 40.sp,
        fontFamily = fontSemiBold,
        letterSpacing = (-1).sp,
        lineHeight = 50.sp,
    ),

    val special120: TextStyle = createTextStyle(
        fontSize = 120.sp,
        fontFamily = fontSemiBold,
        letterSpacing = (-14).sp,
        lineHeight = 120.sp,
    ),
) {
    // The names the screens read, each on one style of the set above.
    val body: TextStyle get() = body16Regular
    // bodySmall and bodyMedium are the same style: 14sp fontMedium on 24sp lines.
    val bodySmall: TextStyle get() = body14Regular
    val bodyMedium: TextStyle get() = body14Regular
    // body18Regular is fontMedium at 18sp on 32sp lines.
    val bodyLarge: TextStyle get() = body18Regular
    // bodyStrong, bodyHighlight, paragraphTextBold, subtitle and bodyAccent all return body16Bold,
    // which is built with fontRegular at 16sp.
    val bodyStrong: TextStyle get() = body16Bold
    val bodyHighlight: TextStyle get() = body16Bold
    // paragraph, body1 and emojiSmall return body16Regular like body does, so copy(body16Regular =
    // x) changes all four.
    val paragraph: TextStyle get() = body16Regular
    val paragraphTextBold: TextStyle get() = body16Bold
    val subtitle: TextStyle get() = body16Bold
    // headline and titleLarge both resolve to headline3, 24sp fontThin on 28sp lines.
    val headline: TextStyle get() = headline3
    val h2: TextStyle get() = headline2
    val body1: TextStyle get() = body16Regular
    // title, titleStyle, titleMedium, headlineSmall and percentage all return headline4, 18sp on
    // 24sp lines, which is smaller than headline3's 24sp.
    val title: TextStyle get() = headline4
    val titleStyle: TextStyle get() = headline4
    // titleSmall, button and labelLarge share utility16Bold: 16sp fontRegular with -0.6sp spacing
    // on 26sp lines.
    val titleSmall: TextStyle get() = utility16Bold
    val titleMedium: TextStyle get() = headline4
    val titleLarge: TextStyle get() = headline3
    val headlineSmall: TextStyle get() = headline4
    // displaySmall, displayLarge and stat use the n* number styles at 26sp, 60sp and 40sp.
    val displaySmall: TextStyle get() = n26
    val displayLarge: TextStyle get() = n60
    val stat: TextStyle get() = n40
    // caption, footnote and label take the fontLight utility styles at 12sp, 10sp and 14sp.
    val caption: TextStyle get() = utility12Regular
    val percentage: TextStyle get() = headline4
    val footnote: TextStyle get() = utility10Regular
    val label: TextStyle get() = utility14Regular
    val button: TextStyle get() = utility16Bold
    // requiredAction and buttonSmall share utility14Bold, 14sp with -0.04sp spacing.
    val requiredAction: TextStyle get() = utility14Bold
    // pillLabel is the only name here on a special style, special10 with +0.4sp spacing; the
    // mission pill labels use fontRegular utility styles instead.
    val pillLabel: TextStyle get() = special10
    val missionPillLabel: TextStyle get() = utility12Bold
    val smallMissionPillLabel: TextStyle get() = utility10Bold
    // emojiTiny is body12Regular, 12sp fontMedium on 22sp lines.
    val emojiTiny: TextStyle get() = body12Regular
    val emojiSmall: TextStyle get() = body16Regular
    val buttonSmall: TextStyle get() = utility14Bold
    val bodyAccent: TextStyle get() = body16Bold
    val labelLarge: TextStyle get() = utility16Bold
}
