/*
 * Draws one tappable emoji reaction pill. The emoji comes first, then its count when present, on a
 * circle-shaped secondary background that gains a 2dp primary-colored border when the reaction is
 * marked reacted. The style picks the inner padding and the text style. A tap passes the same
 * reaction state back through onClick, so the caller decides how the state changes.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.ui.reactionSize as EmojiReactionHeight
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.model.MissionReaction.MovableReactionState
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import de.torledex.planetwild.android.ui.surface as shapedBackground

@Composable
fun EmojiReaction(singleEmojiReaction: MovableReactionState, style: EmojiReactionStyle, onClick: (MovableReactionState) -> Unit, modifier: Modifier = Modifier) {
    // Vertical and horizontal inner padding are chosen separately per style. They are applied
    // inside the background, so they decide how far the pill extends around the text.
    val verticalPadding = when (style) {
        EmojiReactionStyle.Tiny -> ThemeSizes.space8Dp
        EmojiReactionStyle.Small -> ThemeSizes.spaceMedium
    }

    val horizontalPadding = when (style) {
        EmojiReactionStyle.Tiny -> 6.dp
        EmojiReactionStyle.Small -> ThemeSizes.space16Dp
    }

    // Modifier order matters here. Clickable comes first, so the touch area also covers the outer
    // 8dp/6dp padding, which lies outside the drawn pill, and the unbounded ripple can spread past
    // it. The minimum height comes before the background so the background covers at least that
    // height; at font scale 1.5 it is 1.5 times reactionSize. The inner padding comes last.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = ripple(bounded = false),
                role = Role.Button,
                onClick = { onClick.invoke(singleEmojiReaction) }
            )
            .padding(
                horizontal = ThemeSizes.space8Dp,
                vertical = 6.dp
            )
            // Minimum height grows with the user's font scale
            .defaultMinSize(minHeight = EmojiReactionHeight * LocalDensity.current.fontScale)
            .shapedBackground(
                CircleShape,
                ThemeDefaults.colors.backgroundSecondary,
                if (singleEmojiReaction.reacted) BorderStroke(2.dp, ThemeDefaults.colors.primary) else null
            )
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The emoji and the count use the same style-selected text style, so both switch together
        // when the style changes.
        Text(
            text = singleEmojiReaction.emoji,
            style = when (style) {
                EmojiReactionStyle.Tiny -> ThemeDefaults.typography.emojiTiny
                EmojiReactionStyle.Small -> ThemeDefaults.typography.emojiSmall
            }
        )
        // Cross-fades whenever the count changes. A null count draws nothing after the emoji, so
        // going from null to a number fades the number in.
        AnimatedContent(
            targetState = singleEmojiReaction.count,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { count ->
            if (count != null) {
                Text(
                    text = count.toString(),
                    style = when (style) {
                        EmojiReactionStyle.Tiny -> ThemeDefaults.typography.emojiTiny
                        EmojiReactionStyle.Small -> ThemeDefaults.typography.emojiSmall
                    }
                )
            }
        }
    }
}
