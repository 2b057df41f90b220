package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.ui.OnboardText

/**
 * Sheet content that shows the given string resource as onboarding text.
 */
fun TitledSheetContent(
    titleResId: Int
): @Composable ColumnScope.() -> Unit = {
    OnboardText(stringResource(titleResId))
}
