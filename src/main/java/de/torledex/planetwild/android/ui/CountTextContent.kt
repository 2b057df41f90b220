/*
 * Renders an integer count as secondary-colored text, with the font size set by the
 * EmojiReactionStyle. Its invoke takes an AnimatedContentScope and a target value, the same shape
 * as an AnimatedContent content lambda.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppTheme as ThemeDefaults

class CountTextContent(
    private val style: EmojiReactionStyle,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        targetState: Int,
    ) {
        Text(
            text = targetState.toString(),
            color = ThemeDefaults.colors.textSecondary,
            style =
                when (style) {
                    // The when has no else branch, so adding an EmojiReactionStyle value stops
                    // this compiling until that value gets a typography entry.
                    EmojiReactionStyle.Tiny -> ThemeDefaults.typography.utility12Regular
                    EmojiReactionStyle.Small -> ThemeDefaults.typography.utility14Regular
                },
        )
    }
}
