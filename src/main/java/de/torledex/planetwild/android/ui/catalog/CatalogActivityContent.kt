/*
 * Draws one catalog screen in AppTheme; SystemBarsEffect gets false for exempt screens or dark
 * theme. For example, Stats in light theme gives true.
 */
package de.torledex.planetwild.android.ui.catalog

import androidx.compose.runtime.Composable

import de.torledex.planetwild.android.SystemBarsAppearance as SystemBarsEffect
import app.theme.AppTheme

@Composable
internal fun CatalogActivityContent(screen: Screen, darkTheme: Boolean) {
	val exclusions = exemptScreens

	val excluded = exclusions.contains(screen) || darkTheme

	SystemBarsEffect(!excluded)

	AppTheme(
		darkTheme = darkTheme,
		content = {
			ScreenContent(screen)
		}
	)
}
