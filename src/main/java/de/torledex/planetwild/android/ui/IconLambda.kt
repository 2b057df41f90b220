/*
 * Holds one shared composable that draws the add icon with its add-mission description. Both
 * resources resolve during each composition, so a locale change updates them.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R

internal val iconLambda: @Composable () -> Unit = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_add_24),
        contentDescription = stringResource(id = R.string.btn_add_mission_desc),
    )
}
