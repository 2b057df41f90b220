/*
 * Shows one OnboardText line read from a string resource. OnboardText is called with the passed
 * ColumnScope as receiver, so it lays out inside that column.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.ui.OnboardText

object OptionSheetContent : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheet: ColumnScope) {
        sheet.OnboardText(stringResource(2131820795))
    }
}
