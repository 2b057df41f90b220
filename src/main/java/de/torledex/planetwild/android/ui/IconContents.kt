/*
 * Holds a reusable composable content slot that shows the white close icon, with a localized close
 * description for accessibility.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R

val iconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_white_24dp),
        contentDescription = stringResource(R.string.close),
    )
}
