/*
 * Shows one OnboardText line, read from a string resource, in the ColumnScope passed in as the
 * sheet.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.ui.OnboardText

object SheetContent : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheet: ColumnScope) {
        sheet.OnboardText(stringResource(2131820997))
    }
}
