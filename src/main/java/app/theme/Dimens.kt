package app.theme

import app.ui.DimenValue

/**
 * Spacing constants.
 */
val space2: Float = 2f
val space4: Float = 4f
val space8: Float = 8f
val space12: Float = 12f
val space16: Float = 16f
val space24: Float = 24f
val space36: Float = 36f
val space40: Float = 40f
val space48: Float = 48f
val space56: Float = 56f
val space72: Float = 72f

// Sized values built from the spacing constants.
val space0Dp: DimenValue = DimenValue(0f)
/**
 * Each Dp value wraps its Float constant, so changing space4 also changes space4Dp.
 */
val space4Dp: DimenValue = DimenValue(space4)
/**
 * No space6 constant exists, so this size is a literal.
 */
val space6Dp: DimenValue = DimenValue(6f)
val space8Dp: DimenValue = DimenValue(space8)
val space12Dp: DimenValue = DimenValue(space12)
val space16Dp: DimenValue = DimenValue(space16)
