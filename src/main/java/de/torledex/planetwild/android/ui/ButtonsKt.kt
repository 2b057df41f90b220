/*
 * Draws the app's primary filled button: a Material 3 Button whose minimum height, colors and
 * border come from the chosen height and style values, with a bold text label between optional
 * leading and trailing drawable icons. The caller's elevation is used only when the style supports
 * elevation; otherwise a fixed fallback is used. Corner radius, content padding and label
 * typography come from the shared theme.
 */
@file:JvmName("ButtonsKt")

package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme.typography as appTypography
import app.theme.Dimens.buttonCornerSize
import app.theme.Dimens.space4
import app.theme.Dimens.space8Dp

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.GreenWhite,
    height: PrimaryButtonHeight = PrimaryButtonHeight.Large,
    elevation: ButtonElevation? = ButtonStyle.defaultElevation(),
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null
) {
    // The fallback's arguments are the default, pressed, focused, hovered and disabled elevations,
    // so the button sits at 0 dp at rest and when disabled, and at 4 dp otherwise.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = height.value),
        enabled = enabled,
        shape = RoundedCornerShape(buttonCornerSize),
        colors = style.colors(),
        // styles without elevation, or a missing one, only lift while pressed, focused or hovered
        elevation = (if (style.supportsElevation) elevation else null)
            ?: ButtonDefaults.buttonElevation(0.dp, 4.dp, 4.dp, 4.dp, 0.dp),
        border = style.border(),
        contentPadding = PaddingValues(horizontal = space8Dp, vertical = space4),
        content = {
            leadingIcon?.let {
                // Both icons pass a null content description, so only the label is announced to
                // accessibility services, and the space4 padding keeps a gap between the icon and
                // the text.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.padding(end = space4)
                )
            }
            Text(
                text = text,
                style = appTypography.paragraphTextBold
            )
            trailingIcon?.let {
                // Mirrors the leading icon, but pads its start side so the gap again faces the
                // text.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.padding(start = space4)
                )
            }
        }
    )
}
