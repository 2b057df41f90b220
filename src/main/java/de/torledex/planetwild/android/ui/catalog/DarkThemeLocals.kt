/*
 * Static composition local for the catalog's dark-theme flag, which is false when nothing provides
 * it.
 */
package de.torledex.planetwild.android.ui.catalog

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal object DarkThemeLocals {
	val DarkThemeLocal: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
}
