/*
 * Returns a composable that lays out a milestone update card as a centred column. The column holds
 * a small avatar, the body text, and then a stacked area where optional badge rows, a large
 * gradient mission count and a heart image overlap. Every value shown comes from the given
 * UpdateCard.MilestoneMissions item. Nothing is remembered between compositions, so the output
 * depends only on the item and the theme.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.updates.UpdateCard
import app.theme.Dimens
import app.theme.AppTheme as ThemeDefaults

internal fun updateItemContent(item: UpdateCard.MilestoneMissions): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.space8, bottom = 10.dp)
            .padding(horizontal = Dimens.space16),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // userPhotoUrl is passed straight to Avatar as its subject, drawn at the Small size.
        Avatar(
            avatarSize = AvatarSize.Small,
            subject = item.userPhotoUrl
        )
        // The body uses headline4 and is centred to line up with the avatar above it.
        Text(
            text = item.body,
            color = ThemeDefaults.colors().textPrimary,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.typography.headline4
        )

        // Box children share the TopCenter alignment and are drawn in order. The badge rows
        // therefore sit at the back, the number above them, and the heart on top.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Badge rows appear only for exactly 6 or exactly 10 missions, and only when there are
            // enough URLs. For example, 7 missions, or 10 missions with 9 URLs, shows no rows.
            if ((item.numberOfMissions == 6 && item.badgeUrls.size >= 6) ||
                (item.numberOfMissions == 10 && item.badgeUrls.size >= 10)
            ) {
                // The mission count is passed as count, so the 6 and 10 cases each get their own
                // row layout.
                BadgeRows(
                    count = item.numberOfMissions,
                    badgeUrls = item.badgeUrls
                )
            }
            // Ten or more missions switch to space40 and the n60 style; smaller counts
            // use 26.dp with n80.
            val numberSize = if (item.numberOfMissions >= 10) Dimens.space40 else 26.dp
            // The top offset equals the number size, e.g. 26.dp for smaller counts.
            Text(
                text = item.numberOfMissions.toString(),
                modifier = Modifier.padding(top = numberSize),
                textAlign = TextAlign.Center,
                style = if (item.numberOfMissions >= 10) {
                    // n60 is used for counts of 10 or more, where the number is offset by
                    // Dimens.space40.
                    ThemeDefaults.typography.n60
                } else {
                    // Counts below 10, including 0 and negatives, use n80.
                    ThemeDefaults.typography.n80
                }.copy(
                    // Gold gradient with a soft glow behind the mission count
                    brush = Brush.verticalGradient(
                        0f to Color(0xFFFFCC16),
                        0.4f to Color(0xFFFFCC16),
                        0.8f to Color(0xFFFFE793),
                        1f to Color(0xFFFFE793),
                    ),
                    shadow = Shadow(
                        color = Color(0xFFFFD173).copy(alpha = 0.85f),
                        blurRadius = 25f,
                    ),
                )
            )
            // Box children overlap at TopCenter; the top padding of 52.dp offsets the heart
            // downward.
            Image(
                painter = painterResource(id = R.drawable.img_wild_heart_dashboard),
                contentDescription = null,
                modifier = Modifier.padding(top = 52.dp)
            )
        }
    }
}
