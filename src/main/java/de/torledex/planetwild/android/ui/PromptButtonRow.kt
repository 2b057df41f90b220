/*
 * Lays out two actions side by side in a Row, each drawn with PrimaryButton and wired to its own
 * click callback, text and style. The class only stores these six values. It is drawn by calling
 * the instance itself as a composable, which places the primary button first and the secondary
 * button second, with the theme's button spacing between them.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Dimens as ThemeSizes

class PromptButtonRow(
    private val onPrimaryClick: () -> Unit,
    private val primaryText: String,
    private val primaryStyle: ButtonStyle,
    private val onSecondaryClick: () -> Unit,
    private val secondaryText: String,
    private val secondaryStyle: ButtonStyle,
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ThemeSizes.buttonSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both buttons use the same medium height so the row stays level.
            val buttonSize = PrimaryButtonHeight.Medium

            // Weight 1f on each button splits the width left after spacing evenly, e.g. a 300 dp
            // row with 8 dp spacing gives each button 146 dp.
            val buttonModifier1 = Modifier.weight(1f)
            PrimaryButton(
                onPrimaryClick,
                text = primaryText,
                modifier = buttonModifier1,
                leadingIcon = null,
                style = primaryStyle,
                height = buttonSize,
            )

            val buttonModifier2 = Modifier.weight(1f)
            // Unlike the primary call, no leadingIcon is passed here, so this button gets whatever
            // default PrimaryButton declares for it.
            PrimaryButton(
                onSecondaryClick,
                text = secondaryText,
                modifier = buttonModifier2,
                style = secondaryStyle,
                height = buttonSize,
            )
        }
    }
}
