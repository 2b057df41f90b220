/*
 * Draws one update card inside the caller's column. A header row holds the author photo and a
 * wrapping row of update texts. Below it, an outlined column shows the title and the HTML
 * description. Link clicks in the description go to onLinkClick, because the URI handler is
 * replaced only for that part.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.torledex.planetwild.updates.UpdateCard.PersonalMessage
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape as CornerShape
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

/**
 * The ColumnScope receiver stacks the header row and the card body vertically in the caller's
 * column.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.BaseUpdateCardContent(
    card: PersonalMessage,
    onLinkClick: (String) -> Unit // Callback to handle clickable links
) {
    // Profile Bild + Text
    Row(
        modifier = Modifier
            .padding(start = ThemeSizes.spacing),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps the photo out of accessibility output; Crop scales it to
        // fill the 42dp box.
        AsyncImage(
            model = card.authorPhotoUrl,
            contentDescription = null,
            modifier = Modifier
                .size(42.dp)
                .outline(CircleShape, ThemeDefaults.colors().outlineColor),
            contentScale = ContentScale.Crop
        )
        // FlowRow moves texts onto further lines when they don't fit beside the photo.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            UpdateTextsContent(
                card = card
            )
        }
    }

    // Card Rahmen
    val cornerSize = ThemeSizes.cornerSize
    // Modifier order matters: the top padding sits outside the outline, and the later paddings
    // inset the title and description inside it.
    Column(
        modifier = Modifier
            .padding(top = ThemeSizes.spacing)
            .outline(
                CornerShape(cornerSize, cornerSize, cornerSize, cornerSize),
                ThemeDefaults.colors().outlineColor
            )
            .padding(start = 25.dp, end = 18.dp)
            .padding(vertical = ThemeSizes.verticalSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Card Titel Text
        Text(
            text = card.title,
            color = ThemeDefaults.colors().contentColor,
            style = ThemeDefaults.typography.titleStyle
        )
        // Link clicks inside the description go to onLinkClick.
        CompositionLocalProvider(LocalUriHandler provides UriCallbackHandler(onLinkClick)) {
            // Only this subtree sees the replaced URI handler; the title and header keep the
            // default one.
            HtmlDescriptionContent(
                details = card
            )
        }
    }
}
