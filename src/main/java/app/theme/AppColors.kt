/*
 * Holds the two fixed palettes that AppTheme chooses between, and themeColor.
 * ColorPalette.animated applies themeColor to every entry, so a palette switch eases each color
 * through animateColorAsState instead of jumping.
 */
package app.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Used in light mode and as the default of LocalAppColors. Every value has a full 0xFF alpha byte,
 * so each entry is opaque.
 */
val lightColors = ColorPalette(
    backgroundCanvas = Color(0xFF25CF7A),
    backgroundNeutral = Color(0xFF232CFF),
    backgroundMid = Color(0xFFF0F402),
    backgroundHeavy = Color(0xFFFFBF1A),
    backgroundLight = Color(0xFFF48502),
    backgroundWhite = Color(0xFFFF6D6D),
    backgroundPrimary = Color(0xFFFFFFFF),
    backgroundPrimaryDark = Color(0xFF000000),
    backgroundDanger = Color(0xFF282E38),
    backgroundDangerLight = Color(0xFFEEEFF4),

    backgroundScrim = Color(0xFFFFFFFF),
    backgroundBottomBar = Color(0xFFF5F5F5),

    transparentBlue = Color(0xFFF5F5F5),
    transparentPurple = Color(0xFFF2F2F4),
    transparentPurpleStrong = Color(0xFFE5E5E8),
    transparentPurpleLight = Color(0xFFD1D2D7),
    transparentDanger = Color(0xFFBDBEC3),
    transparentPrimary = Color(0xFF9C9DA4),
    materialError = Color(0xFF6B6B6F),

    textNeutral2000 = Color(0xFF454648)
)

/**
 * Shares backgroundMid, backgroundLight and backgroundWhite with lightColors, and swaps the values
 * of backgroundPrimary and backgroundPrimaryDark, so a pairing of the two keeps both values in
 * reverse. Here backgroundDanger and backgroundDangerLight repeat backgroundPrimaryDark and
 * backgroundPrimary.
 */
val darkColors = ColorPalette(
    backgroundCanvas = Color(0xFF45E996),
    backgroundNeutral = Color(0xFF3A89FF),
    backgroundMid = Color(0xFFF0F402),
    backgroundHeavy = Color(0xFFFFC93E),
    backgroundLight = Color(0xFFF48502),
    backgroundWhite = Color(0xFFFF6D6D),
    backgroundPrimary = Color(0xFF000000),
    backgroundPrimaryDark = Color(0xFFFFFFFF),
    backgroundDanger = Color(0xFFFFFFFF),
    backgroundDangerLight = Color(0xFF000000),

    backgroundScrim = Color(0xFF252627),
    backgroundBottomBar = Color(0xFF252627),

    transparentBlue = Color(0xFF3D3E40),
    transparentPurple = Color(0xFF626366),
    transparentPurpleStrong = Color(0xFF75757D),
    transparentPurpleLight = Color(0xFF87878E),
    transparentDanger = Color(0xFF9C9CA4),
    transparentPrimary = Color(0xFFB7B7C0),
    materialError = Color(0xFFDDDDE2),

    textNeutral2000 = Color(0xFFF5F5F5)
)

/**
 * Animates a theme color towards [color].
 */
@Composable
fun themeColor(color: Color): Color = animateColorAsState(color, label = "Theme color").value
