/*
 * A Material3 radio button coloured from the app theme. Selected buttons use primaryContainer and
 * unselected ones use onSurface.
 */
@file:JvmName("StyledRadioButtonKt")

package de.torledex.planetwild.android.ui

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun StyledRadioButton(
  selected: Boolean,
  modifier: Modifier = Modifier,
  onClick: (() -> Unit)? = null,
  enabled: Boolean = true,
) {
  // Disabled states reuse the same two colours at 20 percent alpha. A null onClick is passed
  // through, so the button has no click handler of its own.
  RadioButton(
    selected = selected,
    modifier = modifier,
    enabled = enabled,
    colors = RadioButtonDefaults.colors(
      selectedColor = AppTheme.colors.primaryContainer,
      unselectedColor = AppTheme.colors.onSurface,
      disabledSelectedColor = AppTheme.colors.primaryContainer.copy(alpha = 0.20f),
      disabledUnselectedColor = AppTheme.colors.onSurface.copy(alpha = 0.20f),
    ),
    onClick = onClick
  )
}
