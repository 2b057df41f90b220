/*
 * Adapts a click callback into the row-scoped composable function type, so it can be passed
 * wherever that type is expected and draws a single small secondary button.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.ui.ButtonStyle
import de.torledex.planetwild.android.ui.SecondaryButton
import de.torledex.planetwild.android.ui.SecondaryButtonSize
import app.theme.Dimens

class AppBarButtonContent(
    private val onClick: () -> Unit,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(row: RowScope) {
        // The end padding is the theme's space12 minus 4 dp. The icon is null, so the button shows
        // only the text from its string resource.
        SecondaryButton(onClick, stringResource(2131820883), Modifier.padding(end = Dimens.space12 - 4.dp), size = SecondaryButtonSize.Small, style = ButtonStyle.GreenWhite, icon = null)
    }
}
