/*
 * Lays out a centered card section: a rounded, card-colored box holds a title, a subtitle and then
 * caller-supplied content in one column. Callers fill the area below the text through the
 * ColumnScope lambda.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.Dimens as ThemeSizes

@Composable
internal fun TitledSection(title: String, subtitle: String, content: @Composable ColumnScope.() -> Unit) {
    Box(
        modifier = Modifier.surface(
            RoundedCornerShape(ThemeSizes.cornerRadius),
            AppTheme.colors.cardBackground
        ),
    ) {
        // The two padding calls add up to space40 above, space24 below and space24 on each side.
        // fillMaxWidth comes after them, so the column fills the width left inside that padding.
        Column(
            modifier = Modifier
                .padding(
                    top = ThemeSizes.space40,
                    bottom = ThemeSizes.space24
                )
                .padding(horizontal = ThemeSizes.space24)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = ThemeSizes.space16),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )

            // This gives a fixed gap before the content. The content lambda runs with ColumnScope
            // as its receiver, so it can use Column-only modifiers such as weight.
            Spacer(Modifier.size(ThemeSizes.space24))
            content()
        }
    }

}
