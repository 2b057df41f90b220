/*
 * Shows a rounded, bordered row with a one-line label and a ThemedSwitch. The row is present while
 * the flag is false, and also while it fades out after the flag turns true. While false, the row
 * is toggleable and any tap calls onClick. Once the caller sets the flag true, the row stops
 * responding and shows the active label and, for Standard, primary colours. It stays for 2000 ms
 * and then fades out over 400 ms. GetNotifiedStyle picks the fill, border and text colours, and
 * the padding.
 */
@file:JvmName("GetNotifiedKt")

package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

@Composable
fun GetNotified(visible: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, style: GetNotifiedStyle = GetNotifiedStyle.Standard) {
    // The flag is inverted here, so true starts the exit; inside the block the flag still reads
    // true during that exit.
    AnimatedVisibility(
        modifier = modifier,
        visible = !visible,
        enter = fadeIn(),
        exit = fadeOut(tween(durationMillis = 400, delayMillis = 2000)),
    ) {
        // The corner radius reuses the content padding dimension.
        val shape = RoundedCornerShape(Dimens.contentPadding)
        val background =
            when (style) {
                // Standard draws the theme background at 85% opacity; Splash passes
                // Color.Unspecified to surface.
                GetNotifiedStyle.Standard -> AppTheme2.colors.background.copy(alpha = 0.85f)
                GetNotifiedStyle.Splash -> Color.Unspecified
            }
        // Sets the border colour. The active state uses primary only for Standard; Splash keeps
        // 30% background whether active or not.
        val content =
            when {
                visible && style != GetNotifiedStyle.Splash -> AppTheme2.colors.primary
                else ->
                    when (style) {
                        GetNotifiedStyle.Standard -> AppTheme2.colors.onBackground
                        GetNotifiedStyle.Splash -> AppTheme2.colors.background.copy(alpha = 0.3f)
                    }
            }
        Row(
            modifier =
                Modifier
                    .surface(shape, background, BorderStroke(2.dp, content))
                    .then(
                        if (visible) {
                            // A plain Modifier drops click handling, so taps during the 2 s exit
                            // cannot call onClick again.
                            Modifier
                        } else {
                            // The value is always false, so every tap requests true; the lambda
                            // ignores that value and just calls onClick. Role.Switch tells
                            // accessibility services to treat the row as a switch. The ripple uses
                            // onPrimary.
                            Modifier.toggleable(
                                value = false,
                                interactionSource = null,
                                indication = ripple(color = AppTheme2.colors.onPrimary),
                                role = Role.Switch,
                                onValueChange = { onClick() },
                            )
                        },
                    )
                    .padding(
                        horizontal =
                            when (style) {
                                GetNotifiedStyle.Standard -> 32.dp
                                GetNotifiedStyle.Splash -> Dimens.space24
                            },
                        vertical =
                            when (style) {
                                GetNotifiedStyle.Standard -> 18.dp
                                GetNotifiedStyle.Splash -> Dimens.space24
                            },
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label the remaining width, keeping the switch at the end. Long
            // labels are cut to one ellipsized line.
            Text(
                text =
                    if (visible) {
                        stringResource(R.string.update_btn_get_notified_active)
                    } else {
                        stringResource(
                            R.string.update_btn_get_notified_inactive,
                        )
                    },
                modifier = Modifier.weight(1f),
                color =
                    when {
                        visible && style != GetNotifiedStyle.Splash -> AppTheme2.colors.primary
                        else ->
                            when (style) {
                                GetNotifiedStyle.Standard -> AppTheme2.colors.onSurface
                                GetNotifiedStyle.Splash -> AppTheme2.colors.background
                            }
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.labelLarge,
            )
            // The switch is driven by the same flag as the label and colours.
            ThemedSwitch(visible, Modifier, null)
        }
    }
}
