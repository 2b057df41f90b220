/*
 * Draws the image for a membership-started update card. A Box offset down by space56 stacks a
 * 100dp Lottie animation under the clickable, rounded image.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.updates.UpdateCard
import coil.compose.AsyncImage
import app.theme.Dimens as ThemeSizes

/**
 * Holds the card item and its click handler; the caller invokes this with its BoxScope.
 */
class UpdateCardImageContent(
    val item: UpdateCard.MembershipStarted,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: BoxScope) = with(scope) {
        Box(modifier = Modifier.padding(top = ThemeSizes.space56)) {
            // This is composed before the image, so the image is drawn over it.
            LottieAnimationBox(modifier = Modifier.height(100.dp))
            // Height comes before padding, so the clickable box is 100dp and the image inside gets
            // 80dp after 10dp top and bottom. No content description is given, and clickable uses
            // the default ripple inside the rounded clip.
            AsyncImage(item.imageUrl, null, Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(ThemeSizes.cornerMedium))
                    .clickable(onClick = onClick)
                    .height(100.dp)
                    .padding(vertical = 10.dp),
                contentScale = ContentScale.FillHeight
            )
        }
    }

}
