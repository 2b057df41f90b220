/*
 * Returns a composable modifier extension for a radio-style choice: a rounded outline whose color
 * animates to primary when selected and to onSurface otherwise, plus a selectable click target
 * with a primary ripple.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

fun selectableModifier(
  selected: Boolean,
  enabled: Boolean,
  onClick: () -> Unit
): @Composable Modifier.() -> Modifier = {
  val color = animateColorAsState(
    targetValue = if (selected) ThemeDefaults.colors.primary else ThemeDefaults.colors.onSurface
  )
  val shape = RoundedCornerShape(ThemeSizes.space8Dp)
  val foregroundColor = ThemeDefaults.colors.primary
  this.surface(shape = shape, border = BorderStroke(1.dp, color.value))
    .selectable(
      selected = selected,
      interactionSource = null,
      indication = ripple(color = foregroundColor),
      enabled = enabled,
      role = Role.RadioButton,
      onClick = onClick
    )
}
