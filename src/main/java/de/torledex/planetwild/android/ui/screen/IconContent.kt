/*
 * Draws the shared iconVector as a Material 3 Icon, with its content description read from a
 * string resource.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import icons.iconVector

object IconContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(iconVector, contentDescription = stringResource(2131820603))
    }
}
