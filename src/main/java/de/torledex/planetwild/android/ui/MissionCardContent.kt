/*
 * Draws the update card for a newly added mission. A Lottie animation sits in a Box with a
 * rounded, clickable 170dp mission image composed after it, so the image is stacked on top. The
 * caller supplies a BoxScope and the click handler; the image's content description combines the
 * mission's name and title.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import colors.missionColor
import de.torledex.planetwild.updates.UpdateCard
import app.mission2.UiMission
import coil.compose.AsyncImage
import app.theme.Dimens as ThemeSizes

/**
 * Content of the update card for a new mission
 */
class MissionCardContent(
    val item: UpdateCard.NewMissionBadge,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: BoxScope) = with(scope) {
        Box {
            // The animation is pushed down by spaceXl and is 100dp tall. Since it is composed
            // first, the image covers whatever part of it they share.
            LottieAnimationBox(modifier = Modifier.padding(top = ThemeSizes.spaceXl).height(100.dp))
            val mission: UiMission = item.mission
            // Name and title are joined with an em dash: "Ocean" and "Reefs" give "Ocean — Reefs".
            val description = mission.name + " \u2014 " + mission.title
            // Clipping before clickable confines the ripple, tinted with the mission's colour, to
            // the rounded shape. FillHeight scales the image to the 170dp height, and the clip
            // trims any overflow in width.
            AsyncImage(
                model = mission.cardImageUrl,
                contentDescription = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(ThemeSizes.cornerMedium))
                    .clickable(
                        interactionSource = null,
                        indication = ripple(color = missionColor(mission)),
                        onClick = onClick
                    )
                    .height(170.dp),
                contentScale = ContentScale.FillHeight
            )
        }
    }

}
