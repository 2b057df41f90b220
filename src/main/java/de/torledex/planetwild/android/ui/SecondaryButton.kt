/*
 * Wraps Material3 Button as a pill-shaped (CircleShape) button. Its minimum height and padding
 * come from a SecondaryButtonSize, and its colors and border come from a ButtonStyle.
 * SecondaryTextButton supplies a default size and style and uses a single Text in the button
 * typography as the content. It passes every other argument unchanged to SecondaryButton.
 */
package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme.typography

/**
 * The elevation defaults to the style's elevation. Only an explicit null switches to the local
 * fallback, which rests at 0dp, rises to 4dp when pressed, focused or hovered, and stays at 0dp
 * when disabled.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: SecondaryButtonSize,
    style: ButtonStyle,
    elevation: ButtonElevation? = ButtonStyle.defaultElevation(),
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    content: @Composable RowScope.() -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = size.minHeight),
    enabled = enabled,
    shape = CircleShape,
    colors = style.colors(),
    elevation = elevation ?: ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 4.dp,
        focusedElevation = 4.dp,
        hoveredElevation = 4.dp,
        disabledElevation = 0.dp,
    ),
    border = style.border(),
    contentPadding = size.contentPadding,
    content = { ButtonContent(leadingIconRes, content, trailingIconRes)(this) },
)

@Composable
fun SecondaryTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: SecondaryButtonSize = SecondaryButtonSize.Default,
    style: ButtonStyle = ButtonStyle.GreenWhite,
    elevation: ButtonElevation? = ButtonStyle.defaultElevation(),
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
) {
    SecondaryButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        size = size,
        style = style,
        elevation = elevation,
        leadingIconRes = leadingIconRes,
        trailingIconRes = trailingIconRes,
    ) {
        Text(
            text = text,
            style = typography.button,
        )
    }
}
