/*
 * Builds the emoji picker: a top bar with a close button, a search field, and a scrolling grid of
 * emojis laid out seven to a row. With a blank query, the list is grouped by group id, and each
 * group gets a header followed by its rows. Otherwise the whole list is shown as one ungrouped
 * grid. Short rows are filled with a placeholder emoji that cannot be clicked and is hidden from
 * accessibility services. The caller owns the query and the list, and each tap reports the emoji's
 * unicode string.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.torledex.planetwild.model.Emoji
import de.torledex.planetwild.android.ui.SystemBarIcons as SystemBarAppearance
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import androidx.compose.foundation.isSystemInDarkTheme
import de.torledex.planetwild.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Filler cell for short rows; addEmojiGroups recognises it by equality, and its group of -1 and
 * empty label and keywords set it apart from real entries.
 */
val placeholderEmoji = Emoji(
    group = -1,
    unicode = "\u25fd\ufe0f",
    label = "",
    keywords = "",
)

@Composable
fun ColumnScope.EmojiPickerContent(
    query: String,
    emojis: ImmutableList<Emoji>,
    onCloseClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onEmojiClick: (String) -> Unit,
) {
    // The system bar setting gets the inverse of the dark-theme flag, so it flips whenever the
    // device theme changes.
    val isNightMode = isSystemInDarkTheme()
    SystemBarAppearance(!isNightMode)
    TitledTopBar(
        title = stringResource(R.string.emoji),
        color = ThemeDefaults.current.pickerTopBarBackground,
    ) {
        IconButton(onClick = onCloseClick, content = iconLambda)
    }
    ValidatedTextField(
        value = query,
        label = stringResource(R.string.search_emoji),
        placeholder = stringResource(R.string.search_emoji),
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = ThemeSizes.space24),
        singleLine = true,
    )
    HorizontalDivider(color = ThemeDefaults.current.divider)
    // A query made only of whitespace counts as empty, so it still shows the grouped view.
    val isEmptyQuery = query.trim().isEmpty()
    // groupBy keeps groups in the order their first emoji appears, so header order follows the
    // input list; remember recomputes only when a different emojis value is passed.
    val groups = remember(emojis) { emojis.groupBy { it.group } }
    // There is no top padding in grouped mode, where the first header's own vertical padding gives
    // the gap.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = if (isEmptyQuery) 0.dp else ThemeSizes.space16,
            bottom = ThemeSizes.space56,
        ),
    ) {
        if (isEmptyQuery) {
            groups.forEach { entry ->
                item {
                    EmojiGroupHeader(entry)
                }
                // Each group is chunked on its own, so a group of 9 gives a row of 7 and a row of
                // 2 plus 5 placeholders, instead of sharing a row with the next group.
                addEmojiGroups(emojis = entry.value.toImmutableList(), onEmojiClick = onEmojiClick)
            }
        } else {
            addEmojiGroups(emojis = emojis, onEmojiClick = onEmojiClick)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
fun LazyListScope.addEmojiGroups(
    emojis: ImmutableList<Emoji>,
    onEmojiClick: (String) -> Unit,
) {
    // Each chunk becomes one lazy item. For 16 emojis, chunked(7) yields 7, 7 and 2, and the
    // 2-element chunk is padded with 5 placeholders.
    emojis.chunked(7).forEach { sevenEmojis ->
        item {
            // pad the last row so every row holds seven cells
            val list = if (sevenEmojis.size != 7) {
                sevenEmojis + List(7 - sevenEmojis.size) { placeholderEmoji }
            } else {
                sevenEmojis
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                list.forEach { emoji ->
                    val isPlaceholder = emoji == placeholderEmoji
                    val modifier = if (isPlaceholder) {
                        // Placeholders get no click handler and are removed from the accessibility
                        // tree, so screen readers skip the padding cells.
                        Modifier.semantics { invisibleToUser() }
                    } else {
                        // The ripple indication gives touch feedback even with no interaction
                        // source passed, and Role.Button makes each real emoji announce as a
                        // button.
                        Modifier.clickable(
                            interactionSource = null,
                            indication = ripple(),
                            role = Role.Button,
                            onClick = { onEmojiClick(emoji.unicode) },
                        )
                    }

                    Text(
                        text = emoji.unicode,
                        fontSize = 26.sp,
                        color = if (isPlaceholder) Color.Unspecified else Color.Black,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(vertical = 2.dp).then(modifier),
                    )
                }
            }
        }
    }
}
