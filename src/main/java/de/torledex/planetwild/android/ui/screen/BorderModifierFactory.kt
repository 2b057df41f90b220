package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.ui.BorderModifier
import app.theme.AppTheme
import app.theme.Dimens

// Factory for Modifier.composed: rounded background with a thin outline in the theme's colors
val BorderModifierFactory: @Composable Modifier.() -> Modifier = {
    BorderModifier(
        RoundedCornerShape(
            topStart = Dimens.grid_2,
            topEnd = Dimens.grid_2,
            bottomEnd = Dimens.grid_2,
            bottomStart = Dimens.grid_2
        ),
        AppTheme.colors.background,
        BorderStroke(1.dp, AppTheme.colors.outline)
    )
}
