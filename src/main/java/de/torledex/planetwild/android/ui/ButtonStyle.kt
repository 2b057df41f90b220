package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as ThemeDefaults

/**
 * Only Outline turns elevation off; every other style keeps the default of true.
 */
enum class ButtonStyle(val supportsElevation: Boolean = true) {

    /** The main button style. Green with white text. */
    GreenWhite,

    /** Similar to a text button. Transparent background with a border. */
    Outline(supportsElevation = false),

    /** Button with grey background and blue text. */
    GreyBlue,

    /** Button with light grey background and dark grey text. */
    GreyGrey,

    /** Button with blue background and white text. */
    BlueWhite,

    /** Button with orange background and white text. */
    OrangeWhite,

    /** Button with red background and white text. */
    RedWhite;

    @Composable
    fun border(): BorderStroke? = when (this) {
        // Outline is the only style with a border. Every other style returns null and draws none.
        Outline -> BorderStroke(2.dp, ThemeDefaults.colors().outlineBorder)
        GreenWhite,
        GreyBlue,
        GreyGrey,
        BlueWhite,
        OrangeWhite,
        RedWhite -> null
    }

    @Composable
    fun colors(): ButtonColors {
        val (containerColor, contentColor) = when (this) {
            GreenWhite -> {
                ThemeDefaults.colors().green to ThemeDefaults.colors().white
            }

            Outline -> {
                val background = Color.Transparent
                val contentColor = ThemeDefaults.colors().outlineText
                background to contentColor
            }

            GreyBlue -> {
                ThemeDefaults.colors().grey to ThemeDefaults.colors().blue
            }

            GreyGrey -> {
                ThemeDefaults.colors().lightGrey to ThemeDefaults.colors().darkGrey
            }

            BlueWhite -> {
                ThemeDefaults.colors().blue to ThemeDefaults.colors().white
            }

            OrangeWhite -> {
                ThemeDefaults.colors().orange to ThemeDefaults.colors().white
            }

            RedWhite -> {
                ThemeDefaults.colors().red to ThemeDefaults.colors().white
            }
        }
        // When disabled, the container keeps its hue at 20% alpha and the content colour stays the
        // same. For Outline the container is already transparent, so only the text shows.
        return ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor.copy(alpha = 0.2f),
            disabledContentColor = contentColor
        )
    }

    companion object {
        /**
         * The same 4.dp in every state, so pressing or disabling a button never changes its
         * shadow.
         */
        @Composable
        fun defaultElevation(): ButtonElevation = ButtonDefaults.buttonElevation(
            defaultElevation = 4.dp,
            pressedElevation = 4.dp,
            disabledElevation = 4.dp
        )
    }
}
