/*
 * Loads a mission's card image with Coil inside an animated visibility scope, filling the
 * available space and fitting the image within it. The scope itself is not used.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import de.torledex.planetwild.model.mission.MissionCategory
import app.mission2.UiMission

class MissionImageContent(private val mission: UiMission?) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The same category drawable serves as placeholder and error image.
        val painter = when (mission?.category) {
            // Animal and Unknown share the same drawable.
            MissionCategory.Animal, MissionCategory.Unknown -> painterResource(2131230809)
            MissionCategory.Forest -> painterResource(2131230813)
            MissionCategory.Ocean -> painterResource(2131230814)
            // A null mission leaves both placeholder and error unset, and the model is null too,
            // since cardImageUrl is read through the same safe call.
            null -> null
        }
        AsyncImage(
            model = mission?.cardImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painter,
            error = painter,
            contentScale = ContentScale.Fit,
        )
    }
}
