/*
 * Emits a personal message's title and body as two `Text` siblings into a `FlowRow` scope, so the
 * row decides whether they sit side by side or wrap. The title uses the highlight headline style
 * and the body uses the secondary body style.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import de.torledex.planetwild.updates.UpdateCard
import app.theme.AppTheme as ThemeDefaults

@OptIn(ExperimentalLayoutApi::class)
fun updateTextsContent(update: UpdateCard.PersonalMessage): @Composable FlowRowScope.() -> Unit = {
  Text(
    text = update.title,
    color = ThemeDefaults.colors.textHighlight,
    style = ThemeDefaults.typography.headline3
  )
  Text(
    text = update.body,
    color = ThemeDefaults.colors.textSecondary,
    style = ThemeDefaults.typography.body14Regular
  )
}
