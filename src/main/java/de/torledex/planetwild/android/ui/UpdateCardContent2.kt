/*
 * Draws one update card: an image loaded asynchronously from the update's URL, an eye badge in the
 * bottom-end corner and a mission text block, all stacked in one clipped box.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import de.torledex.planetwild.android.R
import de.torledex.planetwild.updates.Update
import app.theme.AppTheme
import app.theme.Dimens as ThemeSizes

class UpdateCardContent2(@JvmField val update: Update.UpdateCard, @JvmField val onClick: () -> Unit) :
	(ColumnScope, Composer, Int) -> Unit {
	@Composable
	override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
		// The clip sits on the Box, so every child inside it, the image included, gets the rounded
		// corners.
		Box(
			modifier =
				Modifier
					.padding(top = ThemeSizes.space12)
					.clip(RoundedCornerShape(ThemeSizes.cornerSize)),
		) {
			// Only the image carries the click handler. Its content description comes from the
			// update, so screen readers announce the update's own text. Crop scales the image to
			// fill the full width and cuts off whatever overflows.
			AsyncImage(
				model = update.imageUrl,
				contentDescription = update.description,
				modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
				contentScale = ContentScale.Crop,
			)
			Image(
				painterResource(R.drawable.auto_map_card_eye),
				null,
				Modifier.align(Alignment.BottomEnd),
			)
			// MissionCardTextBlock is composed inside its own AppTheme call with false, so it
			// takes that theme rather than the one surrounding the card.
			AppTheme(false) { MissionCardTextBlock() }
		}
	}
}
