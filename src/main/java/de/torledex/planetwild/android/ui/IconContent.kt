/*
 * Shows the outlined flag icon, labelled for accessibility with the remove_as_favourite string
 * rather than a description of the drawing.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.android.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object IconContent {
    @Composable
    operator fun invoke() {
        Icon(
                painterResource(R.drawable.ic_outlined_flag), stringResource(R.string.remove_as_favourite))
    }
}
