/*
 * Draws a milestone update card as layers stacked in one Box: a cropped, rounded image, a
 * transparent Lottie overlay, an optional badge layout and the item content in the light theme.
 * Accessibility treats the whole card as one node whose description joins the body and the mission
 * count.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import de.torledex.planetwild.updates.UpdateCard
import app.theme.AppTheme
import app.theme.Dimens as ThemeSizes

class UpdateCardContent(val info: UpdateCard.MilestoneMissions) {
    @Composable
    operator fun invoke(
            scope: ColumnScope
    ) {
        // The semantics lambda is remembered per info, so it is rebuilt only when the card data
        // changes; for example, body "Forest" with 3 missions reads "Forest 3 missions".
        val semantics = remember(info) {
            { semantics: SemanticsPropertyReceiver -> semantics.contentDescription = "${info.body} ${info.numberOfMissions} missions" }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeSizes.space8)
                .clearAndSetSemantics { semantics(this) }
        ) {

            AsyncImage(
                model = info.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(ThemeSizes.cardCornerSize)),
                contentScale = ContentScale.Crop,
            )
            LottieAnimationBox(modifier = Modifier.matchParentSize(), Color.Transparent)
            // Badges appear only with exactly three missions and at least three badge URLs; four
            // missions or two URLs skip them.
            if (info.numberOfMissions == 3 && info.badgeUrls.size >= 3) {
                BadgeLayout(info.badgeUrls)
            }
            AppTheme(darkTheme = false) {
                updateItemContent(info)()
            }
        }
    }
}
