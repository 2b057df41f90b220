/*
 * Returns a composable lambda that shows the given drawable resource as an Icon with no content
 * description.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

fun IconResourceContent(iconRes: Int): @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            iconRes
        ),
        null
    )
}
