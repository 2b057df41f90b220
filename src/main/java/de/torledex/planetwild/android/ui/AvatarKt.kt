/*
 * Shows any image model that Coil's AsyncImage accepts, cropped into a circle with a ring in the
 * theme background color. The ring is thinner for AvatarSize.Small, and the image is clickable
 * only when onClick is given.
 */
@file:JvmName("AvatarKt")

package de.torledex.planetwild.android.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.theme.AppTheme
import app.theme.AppTheme as ThemeDefaults

@Composable
internal fun Avatar(
    subject: Any,
    modifier: Modifier = Modifier,
    avatarSize: AvatarSize = AvatarSize.Large,
    name: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Everything below runs inside AppTheme with its flag set to false, so the ThemeDefaults
    // colors read here resolve within that theme.
    AppTheme(false) {
        val sizedModifier =
            modifier
                .size(avatarSize.value)
                .surface(
                    CircleShape,
                    ThemeDefaults.colors.background,
                    BorderStroke(
                        if (avatarSize == AvatarSize.Small) 2.71.dp else 6.dp,
                        ThemeDefaults.colors.background,
                    ),
                )

        val clickModifier =
            if (onClick != null) {
                Modifier.clickable(
                    role = Role.Image,
                    onClick = onClick,
                )
            } else {
                Modifier
            }

        // A null name gives a null contentDescription, which accessibility services treat as
        // decorative. Crop scales the image to fill the square before the circle clips it.
        AsyncImage(
            model = subject,
            contentDescription = name,
            modifier = sizedModifier.then(clickModifier),
            contentScale = ContentScale.Crop,
        )
    }
}
