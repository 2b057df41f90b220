/*
 * Composables for mission update cards: they load badge images by URL, wrap a milestone card in
 * the shared update-card frame, and arrange badges either in rows chosen by a count or as an
 * overlapping trio inside a Box. BadgeImage is the building block the badge layouts call.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import de.torledex.planetwild.updates.UpdateCard
import kotlinx.collections.immutable.ImmutableList
import app.theme.Dimens as ThemeSizes

@Composable
@JvmName("BadgeImage")
fun BadgeImage(url: String, modifier: Modifier = Modifier, size: Dp = 42.dp) {
    // The caller's modifier comes first and the size is appended after it; the null content
    // description leaves the image without spoken text.
    AsyncImage(url, null, modifier.size(size))
}

@Composable
fun MissionCard(card: UpdateCard.MilestoneMissions, modifier: Modifier = Modifier) {
    BaseUpdateCard(card.isRead, card.title, null, modifier) {
        // UpdateCardContent is built for this card and invoked at once with the content lambda's
        // receiver.
        UpdateCardContent(card)(this)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgeRows(
    count: Int,
    badgeUrls: ImmutableList<String>
) {
    // The branch depends on count alone, not on badgeUrls.size; any count other than 6 or 10 draws
    // nothing.
    when (count) {
        6 -> {
            Row(
                modifier = Modifier.padding(top = ThemeSizes.space4),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                badgeUrls.take(3).forEach {
                    BadgeImage(it)
                }
                // The weighted spacer takes all leftover width, which pushes the remaining badges
                // to the row's right end.
                Spacer(Modifier.weight(1f))
                badgeUrls.drop(3).forEach {
                    BadgeImage(it)
                }
            }
        }
        10 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                FlowRow(
                    horizontalArrangement = Arrangement.Center,
                    maxItemsInEachRow = 3
                ) {
                    badgeUrls.take(3).forEach {
                        BadgeImage(it)
                    }
                }
                Spacer(Modifier.weight(1f))
                FlowRow(
                    horizontalArrangement = Arrangement.Center,
                    maxItemsInEachRow = 3
                ) {
                    // With 10 URLs this group gets 7 badges, which wrap as rows of 3, 3 and 1.
                    badgeUrls.drop(3).forEach {
                        BadgeImage(it)
                    }
                }
            }
        }
        else -> { /* No-op */ }
    }
}

@Composable
fun BoxScope.BadgeLayout(badgeUrls: ImmutableList<String>) {
    // Indices 0 to 2 are read directly, so a list with fewer than three URLs throws. Bias runs
    // from -1 (start/top) to 1 (end/bottom), and rotations are in degrees.
    BadgeImage(
        badgeUrls[0],
        Modifier
            .align(BiasAlignment(-0.8f, 0.3f))
            .rotate(-11.88f),
        74.dp
    ) // big left

    BadgeImage(
        badgeUrls[1],
        Modifier
            .align(BiasAlignment(0.65f, -0.8f))
            .rotate(4.17f),
        58.dp
    ) // small top-right

    BadgeImage(
        badgeUrls[2],
        Modifier
            .align(BiasAlignment(0.7f, 0.8f))
            .rotate(22.92f),
        64.dp
    ) // small bottom-right
}
