/*
 * Keeps the app's spacing and corner sizes as one small dp scale plus many alias names that read
 * from it, so changing a base step moves every alias built on it. Radius holds the sheet corners
 * apart from this scale.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing constants.
 */
object Dimens {
/**
 * This is the base scale. Apart from space0Dp, space6Dp and space32, every value in this object
 * reads one of these.
 */
val space2: Dp = 2.dp
val space4: Dp = 4.dp
val space8: Dp = 8.dp
val space12: Dp = 12.dp
val space16: Dp = 16.dp
val space20: Dp = 20.dp
val spaceXs: Dp = space4
val spaceXxs: Dp = space2
val space24: Dp = 24.dp
val space36: Dp = 36.dp
val space40: Dp = 40.dp
val space48: Dp = 48.dp
val space56: Dp = 56.dp
val space72: Dp = 72.dp

/** The end padding of a top bar's actions. */
val appBarPadding: Dp = space12

// Sized values built from the spacing constants.
val space0Dp: Dp = 0.dp
/**
 * Each Dp value is its spacing constant, so changing space4 also changes space4Dp.
 */
val space4Dp: Dp = space4
val space6Dp: Dp = 6.dp
val space8Dp: Dp = space8
val space12Dp: Dp = space12
val space16Dp: Dp = space16

// Names the screens use for the same scale.
val contentPadding: Dp = space24
/**
 * Many aliases share a step; for example bottomPadding, large, horizontalPadding and paddingLarge
 * all resolve to space24, 24.dp. Each alias reads a value declared above it, since the object
 * initializes its properties in order.
 */
val bottomPadding: Dp = space24
val small: Dp = space8
val medium: Dp = space16
val large: Dp = space24
val xLarge: Dp = space36
val cardCornerSize: Dp = space16
val buttonCornerSize: Dp = space12
val contentSpacing: Dp = space16
val contentVerticalPadding: Dp = space12
val dialogCornerSize: Dp = space24
val imageCornerSize: Dp = space12
val cornerRadius: Dp = space12
val cornerRadiusSmall: Dp = space8
val cornerSize: Dp = space12
val titledMessageCorner: Dp = space16
val itemSpacing: Dp = space8
val spaceSmall: Dp = space8
val spaceMedium: Dp = space16
/**
 * space6 is the one alias taken from the Dp section, so it is 6.dp through space6Dp.
 */
val space6: Dp = space6Dp
val horizontalPadding: Dp = space24
val buttonSpacing: Dp = space16
val cardSpacing: Dp = space16
val sectionSpacing: Dp = space36
val verticalSpacing: Dp = space16
val edgeSpacing: Dp = space24
val titlePadding: Dp = space24
val textHorizontalPadding: Dp = space24
val buttonHorizontalPadding: Dp = space24
val spacing: Dp = space8
val xxSmall: Dp = space2
val xxLarge: Dp = space48
val xxxLarge: Dp = space72
val spaceS: Dp = space8
val spaceM: Dp = space16
val spaceL: Dp = space24
val spaceLarge: Dp = space24
val spaceXLarge: Dp = space36
val spaceXl: Dp = space36
val spacingS: Dp = space8
val spacingM: Dp = space16
val spacingXL: Dp = space36
val spacingXXL: Dp = space48
/**
 * This is the only entry in the alias section with its own literal, 32.dp, tied to no other
 * constant.
 */
val space32: Dp = 32.dp
val grid_2: Dp = space16
val grid_3: Dp = space24
val grid_4_half: Dp = space36
val grid_6: Dp = space48
val cardCorner: Dp = space16
val cornerMedium: Dp = space12
val cornerLarge: Dp = space24
val extraLarge: Dp = space36
val huge: Dp = space48
val paddingLarge: Dp = space24
val pagerContentPadding: Dp = space36
}

/**
 * Corner radii of the bottom sheet.
 */
object Radius {
    /**
     * 24.dp equals space24 in value but is a separate literal, so changing Dimens leaves it
     * unchanged.
     */
    val SheetTop: Dp = 24.dp
    val SheetBottom: Dp = 0.dp
}
