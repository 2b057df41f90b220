package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.util.AppHelpers

@Composable
fun AppTheme(darkTheme: Boolean = AppHelpers.isDarkTheme(), content: @Composable () -> Unit) {
    val resolvedColors = if (darkTheme) darkColors else lightColors
    MaterialTheme(
        content = {
            CompositionLocalProvider(LocalAppColors provides resolvedColors.animated(), content)
        },
    )
}

/**
 * Static local, so every animated color frame recomposes the whole provided content. Outside
 * AppTheme, reads fall back to plain lightColors.
 */
val LocalAppColors: ProvidableCompositionLocal<ColorPalette> = staticCompositionLocalOf { lightColors }
