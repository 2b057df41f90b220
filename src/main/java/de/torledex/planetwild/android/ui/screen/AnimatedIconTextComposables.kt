/*
 * Holds one shared content lambda for an AnimatedContent keyed by a Boolean. True draws a tinted
 * drawable icon and false draws a string resource as button-styled text. Because it is a single
 * @JvmField value, every caller passes the same lambda instance, as SecondaryButtonContent does.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import app.theme.AppTheme

/** Composable singletons. */
internal object AnimatedIconTextComposables {
    /** Shows the icon when the target state is true, otherwise the text. */
    @JvmField
    val iconOrTextContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { toc ->
        if (toc) {
            // The size follows the font scale: at fontScale 1.0 the icon is 22.dp, and at 1.3 it
            // is 28.6.dp.
            Icon(
                painterResource(R.drawable.ic_twitter),
                contentDescription = stringResource(R.string.bird),
                // The icon grows with the user's font scale.
                modifier = Modifier.size((LocalDensity.current.fontScale * 22).dp),
                tint = AppTheme.colors.iconTint,
            )
        } else {
            Text(stringResource(R.string.zapp), style = AppTheme.typography.button)
        }
    }
}
