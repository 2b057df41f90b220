/*
 * Applies the app palette: AppTheme picks darkColors or lightColors by darkTheme, which defaults
 * to the system setting, and provides the animated copy through LocalAppColors inside
 * MaterialTheme. The AppTheme object's getters read that value back, and code outside any AppTheme
 * gets lightColors.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // animated() runs inside the provider on each recomposition, so flipping darkTheme fades the
    // colors rather than swapping them.
    val resolvedColors = if (darkTheme) darkColors else lightColors
    MaterialTheme(
        content = {
            CompositionLocalProvider(LocalAppColors provides resolvedColors.animated(), content)
        },
    )
}

val LocalAppColors: ProvidableCompositionLocal<ColorPalette> = staticCompositionLocalOf { lightColors }

/**
 * The theme's values as the screens read them: the colours that AppTheme provides and the
 * app's typography.
 */
object AppTheme {
    val colors: ColorPalette
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    @Composable
    @ReadOnlyComposable
    fun colors(): ColorPalette = LocalAppColors.current

    val current: ColorPalette
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val listItemColors: ColorPalette
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /**
     * These are getters, so they read typography on each access; a stored value here would be set
     * before typography, which is declared below, is assigned.
     */
    val groupHeaderStyle: TextStyle get() = typography.special14
    val setupText: TextStyle get() = typography.body16Regular

    val typography: Typography = Typography()
}
