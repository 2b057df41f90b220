/*
 * Shows the app's wordmark drawable, labelled for accessibility with the title string, and is
 * callable only inside an AnimatedVisibilityScope.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R

@Composable
fun AnimatedVisibilityScope.ImageContent() {

    // No modifier is passed, so the image takes its painter's intrinsic size.
    Image(
        painter = painterResource(id = R.drawable.planet_wild_wordmark),
        contentDescription = stringResource(id = R.string.planet_wild_title)
    )
}
