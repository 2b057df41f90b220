/*
 * Turns an emoji group id into a localized section title and draws it as padded text in the
 * picker's group-header style and section-title color. The id picks a string resource through a
 * fixed mapping, and any key without a mapped resource makes error() throw IllegalStateException
 * while the header is being composed.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.model.Emoji
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes
import de.torledex.planetwild.android.R

@Composable
fun EmojiGroupHeader(entry: Map.Entry<Int, List<Emoji>>) {
    val title = stringResource(
        when (entry.key) {
            0 -> R.string.smileys_emotion
            1 -> R.string.people_body
            3 -> R.string.animals_nature
            4 -> R.string.food_drink
            5 -> R.string.travel_places
            6 -> R.string.activities
            7 -> R.string.objects
            8 -> R.string.symbols
            9 -> R.string.flags
            else -> error("Invalid emoji group id")
        }
    )
    // The horizontal space24 inset matches the search field's inset, so titles line up with it.
    Text(
        text = title,
        modifier = Modifier.padding(
            horizontal = ThemeSizes.space24,
            vertical = ThemeSizes.space12,
        ),
        color = ThemeDefaults.current.sectionTitle,
        style = ThemeDefaults.groupHeaderStyle,
    )
}
