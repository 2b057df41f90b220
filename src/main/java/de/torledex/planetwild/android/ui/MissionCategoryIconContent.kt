/*
 * Fills the available space with the mission's background image, cropped to fit. A marker drawable
 * chosen by category shows while the image loads and again if loading fails.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.R

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import de.torledex.planetwild.model.mission.MissionCategory
import app.mission2.UiMission

/**
 * Shows the mission's image, with the category marker as placeholder and error image
 */
class MissionCategoryIconContent(
    val mission: UiMission,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
        // Unknown reuses the animals marker. The when has no else branch, so each MissionCategory
        // value needs its own arm.
        val icon = when (mission.category) {
            MissionCategory.Animal -> R.drawable.categories_mission_marker_animals
            MissionCategory.Forest -> R.drawable.categories_mission_marker_forest
            MissionCategory.Ocean -> R.drawable.categories_mission_marker_ocean
            MissionCategory.Unknown -> R.drawable.categories_mission_marker_animals
        }
        // The same painter serves as both placeholder and error image.
        val fallback = painterResource(icon)
        // With a null content description the image is treated as decorative. Crop fills the whole
        // area and cuts off whatever overflows.
        AsyncImage(
            model = mission.backgroundImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = fallback,
            error = fallback,
            contentScale = ContentScale.Crop
        )
    }

}
