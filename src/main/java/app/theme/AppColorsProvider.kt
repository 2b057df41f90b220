package app.theme

import androidx.compose.runtime.Composable

/**
 * Returns a palette whose colors animate towards the colors of this one.
 */
@Composable
fun ColorPalette.animated(): ColorPalette = ColorPalette(
    backgroundCanvas = themeColor(backgroundCanvas),
    backgroundNeutral = themeColor(backgroundNeutral),
    backgroundMid = themeColor(backgroundMid),
    backgroundHeavy = themeColor(backgroundHeavy),
    backgroundLight = themeColor(backgroundLight),
    backgroundWhite = themeColor(backgroundWhite),
    backgroundPrimary = themeColor(backgroundPrimary),
    backgroundPrimaryDark = themeColor(backgroundPrimaryDark),
    backgroundDanger = themeColor(backgroundDanger),
    backgroundDangerLight = themeColor(backgroundDangerLight),
    backgroundScrim = themeColor(backgroundScrim),
    backgroundBottomBar = themeColor(backgroundBottomBar),
    transparentBlue = themeColor(transparentBlue),
    transparentPurple = themeColor(transparentPurple),
    transparentPurpleStrong = themeColor(transparentPurpleStrong),
    transparentPurpleLight = themeColor(transparentPurpleLight),
    transparentDanger = themeColor(transparentDanger),
    transparentPrimary = themeColor(transparentPrimary),
    materialError = themeColor(materialError),
    textNeutral2000 = themeColor(textNeutral2000),
)
