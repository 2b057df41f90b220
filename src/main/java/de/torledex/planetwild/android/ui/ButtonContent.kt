/*
 * Lays out a button's row: an optional leading icon, then the caller's content, then an optional
 * trailing icon, with each icon drawn only when its drawable id is non-null.
 */
package de.torledex.planetwild.android.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.Dimens.space4

class ButtonContent(
    @DrawableRes private val leadingIconRes: Int?,
    private val content: @Composable RowScope.() -> Unit,
    @DrawableRes private val trailingIconRes: Int?,
) {
    /**
     * Takes the RowScope as a plain parameter and hands it to content as its receiver, so content
     * can still use row-only modifiers such as weight.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        if (leadingIconRes != null) {
            // Icons are decorative, with no content description, and the space4 padding sits on
            // the side that faces the content.
            Icon(
                modifier = Modifier.padding(end = space4),
                painter = painterResource(leadingIconRes),
                contentDescription = null,
            )
        }

        content(scope)

        if (trailingIconRes != null) {
            Icon(
                modifier = Modifier.padding(start = space4),
                painter = painterResource(trailingIconRes),
                contentDescription = null,
            )
        }
    }
}
