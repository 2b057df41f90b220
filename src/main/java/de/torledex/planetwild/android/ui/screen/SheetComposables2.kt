package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.OnboardText

/** Composable singletons. */
internal object SheetComposables2 {
    /** Sheet content showing a single onboarding text. */
    @JvmField
    val onboardInvokeWidgetSheet: @Composable ColumnScope.() -> Unit = {
        OnboardText(stringResource(id = R.string.onboard_invoke_widget))
    }
}
