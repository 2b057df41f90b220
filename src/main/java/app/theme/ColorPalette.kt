package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours, one palette for light and one for dark (see lightColors, darkColors).
 */
@Immutable
data class ColorPalette(
    val backgroundCanvas: Color,
    val backgroundNeutral: Color,
    val backgroundMid: Color,
    val backgroundHeavy: Color,
    val backgroundLight: Color,
    val backgroundWhite: Color,
    val backgroundPrimary: Color,
    val backgroundPrimaryDark: Color,
    val backgroundDanger: Color,
    val backgroundDangerLight: Color,
    val backgroundScrim: Color,
    val backgroundBottomBar: Color,
    val transparentBlue: Color,
    val transparentPurple: Color,
    val transparentPurpleStrong: Color,
    val transparentPurpleLight: Color,
    val transparentDanger: Color,
    val transparentPrimary: Color,
    val materialError: Color,
    val textNeutral2000: Color,
) {
    // The names the screens read, each on one palette colour: page and text swap black and white
    // between the palettes, so text stays readable on the background.
    val background: Color get() = backgroundPrimary
    val surface: Color get() = backgroundBottomBar
    val surfaceVariant: Color get() = transparentPurple
    val textPrimary: Color get() = backgroundPrimaryDark
    val text: Color get() = backgroundPrimaryDark
    val onBackground: Color get() = backgroundPrimaryDark
    val onSurface: Color get() = backgroundPrimaryDark
    val textSecondary: Color get() = textNeutral2000
    val textTertiary: Color get() = transparentPrimary
    val primary: Color get() = backgroundCanvas
    val onPrimary: Color get() = Color.White
    val secondary: Color get() = backgroundNeutral
    val accent: Color get() = backgroundHeavy
    val outline: Color get() = transparentPurpleLight
    val accentPositive: Color get() = backgroundCanvas
    val border: Color get() = transparentPurpleLight
    val textMuted: Color get() = transparentPrimary
    val secondaryText: Color get() = textNeutral2000
    val subtitleText: Color get() = textNeutral2000
    val titleText: Color get() = backgroundPrimaryDark
    val bodyText: Color get() = textNeutral2000
    val dialogBackground: Color get() = backgroundPrimary
    val onSurfaceVariant: Color get() = textNeutral2000
    val darkGrey: Color get() = textNeutral2000
    val divider: Color get() = transparentPurpleLight
    val icon: Color get() = backgroundPrimaryDark
    val textAccent: Color get() = backgroundNeutral
    val textHighlight: Color get() = backgroundNeutral
    val primaryContainer: Color get() = transparentBlue
    val card: Color get() = backgroundBottomBar
    val content: Color get() = backgroundPrimaryDark
    val topBarBackground: Color get() = backgroundPrimary
    val topBarContent: Color get() = backgroundPrimaryDark
    val pickerTopBarBackground: Color get() = backgroundBottomBar
    val sectionTitle: Color get() = textNeutral2000
    val blue: Color get() = backgroundNeutral
    val green: Color get() = backgroundCanvas
    val orange: Color get() = backgroundLight
    val defaultGrey: Color get() = transparentPrimary
    val lightGrey: Color get() = transparentPurpleStrong
    val white: Color get() = Color.White
    val red: Color get() = backgroundWhite
    val grey: Color get() = transparentPurpleStrong
    val outlineBorder: Color get() = transparentPurpleLight
    val outlineText: Color get() = backgroundPrimaryDark
    val badge: Color get() = backgroundLight
    val cardBackground: Color get() = backgroundBottomBar
    val backgroundSoft: Color get() = backgroundBottomBar
    val descriptionTextColor: Color get() = textNeutral2000
    val iconTint: Color get() = backgroundPrimaryDark
    val backgroundSecondary: Color get() = backgroundBottomBar
    val indicatorActive: Color get() = backgroundPrimaryDark
    val indicatorInactive: Color get() = transparentPurpleLight
    val default: Color get() = transparentPrimary
    val success: Color get() = backgroundCanvas
    val primaryPurple: Color get() = transparentPurpleStrong
    val outlineColor: Color get() = transparentPurpleLight
    val contentColor: Color get() = backgroundPrimaryDark
    val animals: Color get() = backgroundLight
    val awareness: Color get() = transparentPurpleStrong
    val oceans: Color get() = backgroundNeutral
    val forests: Color get() = backgroundCanvas
}
