/*
 * Draws one line of text inside a pill shape. The chosen PillStyle sets the pill's minimum height,
 * its horizontal padding and its typography, and the caller's two colors fill the background and
 * tint the text.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import de.torledex.planetwild.android.ui.surface as shapedBackground

@Composable
@JvmName("PillText")
fun PillText(
    text: String,
    modifier: Modifier = Modifier,
    style: PillStyle,
    color: Color = AppTheme2.colors.pillBackground,
    secondaryColor: Color = AppTheme2.colors.pillContent,
) {
    // These heights are plain ints that become dp below. They only set a default minimum, so a
    // caller's own minimum constraint takes precedence.
    val height = when (style) {
        PillStyle.Small -> 30
        PillStyle.Large -> 36
        PillStyle.Mission -> 33
        PillStyle.Mission2 -> 20
    }
    val padding: Dp = when (style) {
        PillStyle.Small -> Dimens.space4
        PillStyle.Large -> 18.dp
        PillStyle.Mission -> 18.dp
        PillStyle.Mission2 -> Dimens.space8
    }
    // Small and Large share one label style, so they differ only in height and padding.
    val typography = when (style) {
        PillStyle.Small -> AppTheme2.typography.pillLabel
        PillStyle.Large -> AppTheme2.typography.pillLabel
        PillStyle.Mission -> AppTheme2.typography.missionPillLabel
        PillStyle.Mission2 -> AppTheme2.typography.smallMissionPillLabel
    }
    // Padding comes after the shaped background in the chain, so it insets the text but not the
    // shape.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = height.dp)
            .shapedBackground(CircleShape, color)
            .padding(horizontal = padding),
        contentAlignment = Alignment.Center
    ) {
        // The text is limited to one line and ends in an ellipsis when it exceeds the available
        // width.
        Text(
            text = text,
            style = typography,
            color = secondaryColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
