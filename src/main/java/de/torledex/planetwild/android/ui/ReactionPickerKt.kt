/*
 * Builds a reaction picker screen: a top bar with a close action, a vertically scrolling reaction
 * row, and an add-reaction button pinned to the bottom over the list. An outer Box stacks the
 * scroll area and the button, and the scroll area's bottom padding reserves room for the button.
 * No click is handled here; every click is forwarded to one of the caller's three callbacks.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import kotlinx.collections.immutable.PersistentList
import de.torledex.planetwild.model.MissionReaction
import androidx.compose.foundation.isSystemInDarkTheme as isDarkTheme
import de.torledex.planetwild.android.ui.reactionRow as ReactionRow
import app.theme.Dimens as ThemeSizes
import app.theme.AppTheme as ThemeDefaults

@Composable
fun ColumnScope.ReactionPicker(
    reactions: PersistentList<MissionReaction.MovableReactionState>,
    onCloseClick: () -> Unit,
    onEmojiClick: (String) -> Unit,
    onAddReactionClick: () -> Unit,
) {
    // Passes true in light theme and false in dark theme.
    SystemBarIcons(!isDarkTheme())
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The navigation icon in the top bar dismisses the picker through onCloseClick.
        NavigationTopBar(
            title = stringResource(id = R.string.cc_reaction_picker_title),
            color = ThemeDefaults.colors.background,
            onNavigationIconClick = onCloseClick,
        )

        // Children of this Box are drawn in order, so the bottom button box overlays the scroll
        // area. The reserved padding equals the button's minimum height plus the same top and
        // bottom padding the button itself gets, so the last reactions can scroll fully above it.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Bottom padding keeps the last reactions clear of the overlaid button
            Box(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        bottom = SecondaryButtonSize.Default.minHeight +
                                (ThemeSizes.contentPadding + ThemeSizes.bottomPadding),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Arguments are positional and their meaning comes from reactionRow's signature.
                // onAddReactionClick is handed to the row too, so adding can start from either
                // place. remember keeps one empty lambda across recompositions, so the row gets an
                // unchanged argument.
                ReactionRow(
                    reactions,
                    null,
                    false,
                    onAddReactionClick,
                    remember { {} },
                    onEmojiClick,
                    Modifier.padding(horizontal = ThemeSizes.contentPadding),
                    Alignment.Center,
                )
            }

            // The gradient goes from transparent at the top edge to the background colour at 20
            // percent of this box's height, so the list fades out just above the button.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0F to Color.Transparent,
                            0.2F to ThemeDefaults.colors.background,
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Uses the add icon and the same onAddReactionClick as the row; its vertical
                // padding matches what the scroll area reserves.
                SecondaryButton(
                    onClick = onAddReactionClick,
                    modifier = Modifier
                        .padding(top = ThemeSizes.contentPadding, bottom = ThemeSizes.bottomPadding)
                        .padding(horizontal = ThemeSizes.contentPadding),
                    size = SecondaryButtonSize.Default,
                    style = ButtonStyle.BlueWhite,
                    leadingIconRes = R.drawable.ic_add,
                ) { Text(text = stringResource(R.string.cc_reaction_picker_action)) }
            }
        }
    }
}
