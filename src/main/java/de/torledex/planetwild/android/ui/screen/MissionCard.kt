/*
 * Renders one mission as a clickable rounded card: a cropped remote image with a number pill, the
 * title and the release date stacked over its bottom-left corner. A click anywhere on the card
 * hands the same mission back to the caller. The card exposes one accessibility label, made of a
 * localized prefix and the title. While the image loads, or if loading fails, a bundled background
 * chosen by category is shown instead.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.format.MissionFormatter
import app.mission2.UiMission
import formatting.TextFormatter
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography
import coil.compose.AsyncImage
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.PillStyle
import de.torledex.planetwild.android.ui.PillText
import de.torledex.planetwild.model.mission.MissionCategory

@Composable
fun MissionCard(modifier: Modifier, mission: UiMission, onClick: (UiMission) -> Unit) {
    // Read here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val contentDescription: String = stringResource(id = R.string.mission_image_description)

    // Clipping comes before clickable, so the click ripple is drawn inside the rounded shape, and
    // all four corners use the same radius.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    Dimens.cardCorner,
                    Dimens.cardCorner,
                    Dimens.cardCorner,
                    Dimens.cardCorner
                )
            )
            .semantics { this.contentDescription = "$contentDescription ${mission.title}" }
            .clickable { onClick(mission) }
    ) {
        // Unknown shares the animal background, so this when-expression covers every category
        // without an else branch.
        val fallbackImagePainter = painterResource(
            id = when (mission.category) {
                MissionCategory.Animal, MissionCategory.Unknown -> R.drawable.mission_background_animals
                MissionCategory.Forest -> R.drawable.mission_background_forest
                MissionCategory.Ocean -> R.drawable.mission_background_ocean
            }
        )
        // The image is fixed at 165 dp, so it sets the card's size unless the caller's modifier
        // constrains it.
        AsyncImage(
            model = mission.cardImageUrl,
            contentDescription = null, // the card's semantics describe the image
            modifier = Modifier.size(165.dp),
            placeholder = fallbackImagePainter,
            error = fallbackImagePainter,
            contentScale = ContentScale.Crop
        )
        // Aligned to the bottom-start corner of the Box, the column overlays the lower part of the
        // image.
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = Dimens.space16,
                    top = Dimens.space12Dp,
                    end = 18.dp,
                    bottom = Dimens.space16
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Prefixes the mission number with M, so number 7 shows as M7.
            PillText(
                text = "M" + mission.number,
                style = PillStyle.Mission2,
                color = MissionFormatter.colorFor(mission),
                secondaryColor = MissionFormatter.textColorFor(mission)
            )
            // Long titles are cut to two lines with an ellipsis, which keeps the column's height
            // bounded on the fixed-size image.
            Text(
                modifier = Modifier.padding(top = Dimens.space4Dp),
                text = mission.title,
                style = AppTheme.typography.headline4,
                color = AppTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The date is formatted by TextFormatter and uses the same onSurface color as the
            // title.
            Text(
                modifier = Modifier.padding(top = Dimens.space4Dp),
                text = TextFormatter.format(mission.releaseDate),
                style = AppTheme.typography.utility12Bold,
                color = AppTheme.colors.onSurface
            )
        }
    }
}
