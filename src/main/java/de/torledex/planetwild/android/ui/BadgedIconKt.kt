/*
 * Draws a filter icon button with an optional small circular badge dot on top of it. Both sit in
 * one Box so the dot can be placed relative to the button.
 */
@file:JvmName("BadgedIconKt")

package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens.space4Dp
import de.torledex.planetwild.android.ui.surface as shapedBackground

@Composable
@JvmName("BadgedIconButton")
fun BadgedIconButton(
    onClick: () -> Unit,
    showBadge: Boolean,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    Box(modifier = modifier) {
        // The icon and its content description always come from the filter resources. Only the
        // tint and the click handler change from caller to caller.
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(id = R.drawable.filter),
                contentDescription = stringResource(id = R.string.filter),
                tint = tint,
            )
        }

        if (showBadge) {
            // The padding comes before the background and size, so the circle covers only the 10dp
            // square. The padding pushes that square right and up from the button's center.
            Box(
                modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(start = 18.dp)
                    .padding(bottom = space4Dp)
                    .shapedBackground(CircleShape, ThemeDefaults.colors.badge)
                    .size(10.dp),
            )
        }
    }
}
