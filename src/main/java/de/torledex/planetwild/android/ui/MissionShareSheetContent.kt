/*
 * Renders the body of a mission share sheet inside the caller's Column: a centered title, a pill
 * showing the mission text, a divider, and a four-column grid of share targets. Each ShareItem in
 * the supplied list is mapped to a label string and an icon. ShareItemButton draws each one as a
 * circular icon above its label. A tap hands the original item back through onItemClick, so the
 * caller decides what sharing does and which items, such as Copy or Copied, appear. Nothing here
 * holds state.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import de.torledex.planetwild.android.R
import de.torledex.planetwild.model.share.ShareItem
import app.theme.Dimens as ThemeSizes
import app.theme.AppTheme as ThemeDefaults

/**
 * Declared on ColumnScope so its children can use align(Alignment.CenterHorizontally). That means
 * it can only be called from inside a Column's content.
 */
@Composable
@JvmName("MissionShareSheetContent")
fun ColumnScope.MissionShareSheetContent(
    pillText: String,
    pillColor: Color,
    pillTextColor: Color,
    shareItems: ImmutableList<ShareItem>,
    onItemClick: (ShareItem) -> Unit
) {
    // The two padding calls stack, giving 24 on top and 36 on each side, so a long title wraps and
    // stays centered instead of touching the sheet edges.
    Text(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = ThemeSizes.space24)
            .padding(horizontal = ThemeSizes.space36),
        text = stringResource(R.string.share_mission),
        color = ThemeDefaults.colors().titleText,
        textAlign = TextAlign.Center,
        style = ThemeDefaults.typography.titleStyle
    )

    // The caller's colors are passed straight through: pillColor as the primary color and
    // pillTextColor as the secondary one.
    PillText(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = ThemeSizes.space8),
        text = pillText,
        style = PillStyle.Mission,
        color = pillColor,
        secondaryColor = pillTextColor
    )

    Divider(
        modifier = Modifier
            .padding(top = ThemeSizes.space24)
            .padding(horizontal = ThemeSizes.space24),
        color = ThemeDefaults.colors().divider
    )

    // Four fixed columns, so the items fill rows of four, and a fifth item starts a second row.
    // The bottom content padding is the navigation bar inset plus space48. This lets the last row
    // scroll clear of the system bar on devices with gesture or button navigation.
    LazyVerticalGrid(
        modifier = Modifier
            .padding(horizontal = ThemeSizes.space24),
        columns = GridCells.Fixed(4),
        contentPadding = PaddingValues(
            top = ThemeSizes.space24,
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + ThemeSizes.space48
        ),
        verticalArrangement = Arrangement.spacedBy(ThemeSizes.space16),
        content = {
            items(shareItems) { item ->
                val label = when (item) {
                    // This when is an expression with no else branch, so it must cover every
                    // ShareItem case. Adding a new case stops compilation here and in the icon
                    // mapping below until both are extended.
                    ShareItem.Copy -> R.string.share_copy_link
                    ShareItem.Copied -> R.string.share_copied_link
                    ShareItem.InstagramStories -> R.string.share_instagram_stories
                    ShareItem.InstagramDirect -> R.string.share_instagram_direct
                    ShareItem.Whatsapp -> R.string.share_whatsapp
                    ShareItem.Messenger -> R.string.share_messenger
                    ShareItem.Messages -> R.string.share_messages
                    ShareItem.Twitter -> R.string.share_twitter
                    ShareItem.Facebook -> R.string.share_facebook
                    ShareItem.More -> R.string.share_more
                }
                val icon = when (item) {
                    ShareItem.Copy -> R.drawable.ic_share_copy_24
                    ShareItem.Copied -> R.drawable.ic_share_copied_24
                    // Both Instagram targets share one icon and are told apart only by their
                    // labels.
                    ShareItem.InstagramStories, ShareItem.InstagramDirect -> R.drawable.ic_share_instagram_24
                    ShareItem.Whatsapp -> R.drawable.ic_share_whatsapp_24
                    ShareItem.Messenger -> R.drawable.ic_share_messenger_24
                    ShareItem.Messages -> R.drawable.ic_share_messages_24
                    ShareItem.Twitter -> R.drawable.ic_share_twitter_24
                    ShareItem.Facebook -> R.drawable.ic_share_facebook_24
                    ShareItem.More -> R.drawable.ic_share_more_24
                }

                // The lambda captures this grid cell's item, so the callback reports exactly which
                // target was tapped.
                ShareItemButton(
                    label = stringResource(label),
                    iconRes = icon,
                    onClick = { onItemClick(item) }
                )
            }
        }
    )
}

/**
 * Draws one share target: a 40dp circle filled with the divider color, with the icon centered in
 * it and the label 6dp below.
 */
@Composable
fun ShareItemButton(
    label: String,
    iconRes: Int,
    onClick: () -> Unit
) {
    // The clickable sits on the whole Column, so both the icon and the label form one tap target.
    // Role.Button is set for accessibility services, and ripple() is the touch feedback.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = null,
                indication = ripple(),
                role = Role.Button,
                onClick = onClick
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .surface(CircleShape, ThemeDefaults.colors().divider),
            contentAlignment = Alignment.Center
        ) {
            // The image gets no content description. The label Text in the same clickable Column
            // is what names the button.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
        }

        Text(
            text = label,
            color = ThemeDefaults.colors().textSecondary,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.typography.label
        )
    }
}
