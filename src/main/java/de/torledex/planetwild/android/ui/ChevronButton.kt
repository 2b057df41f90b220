/*
 * Draws a full-width outlined button: an optional leading icon or image, a title with an optional
 * second line, and a trailing chevron. The LabelStyle value decides the content color, container
 * color, icon spacing, text color and typography. Each of these is picked by its own when
 * expression. colorValue can override only the content color.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import de.torledex.planetwild.android.R

/**
 * The colorValue default depends on style. Settings buttons get the accent color unless the caller
 * passes another. Every other style defaults to Color.Unspecified and falls back to the style
 * mapping below. icon is a drawable resource id. asImage chooses between an untinted Image and a
 * tinted Icon.
 */
@Composable
@JvmName("ChevronButton")
public fun ChevronButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    style: LabelStyle = LabelStyle.Default,
    minHeight: ChevronButtonMinHeight = ChevronButtonMinHeight.SmallMinHeight,
    icon: Int? = null,
    colorValue: Color = if (style == LabelStyle.Settings) ThemeDefaults.colors.accent else Color.Unspecified,
    asImage: Boolean = false,
) {
    // An explicitly given color wins over the style's content color
    val contentColor = if (colorValue.isSpecified) {
        colorValue
    } else {
        // With no explicit color, the style decides. For example, Unaccented gives textSecondary
        // and TwoLines gives the theme's primary color.
        when (style) {
            is LabelStyle.Default -> ThemeDefaults.colors.textPrimary
            is LabelStyle.Blue -> ThemeDefaults.colors.accent
            is LabelStyle.Black -> ThemeDefaults.colors.textPrimary
            is LabelStyle.Unaccented -> ThemeDefaults.colors.textSecondary
            is LabelStyle.TwoLines -> ThemeDefaults.colors.primary
            is LabelStyle.Settings -> ThemeDefaults.colors.accent
        }
    }
    // heightIn sets only a minimum, so the button can grow taller for two-line content. A null
    // elevation means the button casts no shadow.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = minHeight.minHeight),
        shape = RoundedCornerShape(ThemeSizes.cornerRadiusSmall),
        border = BorderStroke(
            1.dp,
            ThemeDefaults.colors.border
        ),
        contentPadding = PaddingValues(
            horizontal = ThemeSizes.space16,
            vertical = ThemeSizes.space8,
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = when (style) {
                // Only Settings gets a filled surface background. The other styles stay
                // transparent, so just the 1dp border shows.
                LabelStyle.Settings -> ThemeDefaults.colors.surface
                else -> Color.Transparent
            },
            contentColor = contentColor,
        ),
        elevation = null,
    ) {

        if (icon != null) {
            if (asImage) {
                // An Image keeps the drawable's own colors. Both branches use 8dp-token end
                // padding for Settings and 4dp-token padding otherwise.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        end = when (style) {
                            LabelStyle.Settings -> ThemeSizes.space8
                            else -> ThemeSizes.space4
                        }
                    )
                )
            } else {
                // The Icon path tints with contentColor, so an explicit colorValue recolors it.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        end = when (style) {
                            LabelStyle.Settings -> ThemeSizes.space8
                            else -> ThemeSizes.space4
                        }
                    ),
                    tint = contentColor,
                )
            }
        }

        // weight(1f) gives the column all the row width left after the icons, which pushes the
        // chevron to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // The text color comes from the style alone and ignores contentColor and colorValue.
            Text(
                text = text,
                color = when (style) {
                    is LabelStyle.Blue -> ThemeDefaults.colors.accent
                    is LabelStyle.Unaccented -> ThemeDefaults.colors.textSecondary
                    else -> ThemeDefaults.colors.textPrimary
                },
                style = when (style) {
                    is LabelStyle.Default -> ThemeDefaults.typography.body
                    is LabelStyle.Blue -> ThemeDefaults.typography.bodyAccent
                    is LabelStyle.Black -> ThemeDefaults.typography.bodyStrong
                    is LabelStyle.Unaccented -> ThemeDefaults.typography.body
                    is LabelStyle.Settings -> ThemeDefaults.typography.body
                    is LabelStyle.TwoLines -> ThemeDefaults.typography.bodyStrong
                },
            )

            // The smart cast lets a TwoLines style render its own content under the title.
            if (style is LabelStyle.TwoLines) {
                style.line2()
            }
        }
        // The chevron always uses the theme's icon color, whatever the style or colorValue.
        Icon(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            tint = ThemeDefaults.colors.icon
        )
    }
}
