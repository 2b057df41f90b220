/*
 * Shows a ChevronButton labelled with screenName that starts CatalogActivity with the screen's
 * enum name and the current DarkThemeLocal value. The extra keys match those CatalogActivity
 * reads, and remember rebuilds the click lambda only when one of its inputs changes.
 */
package de.torledex.planetwild.android.ui.catalog

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import de.torledex.planetwild.android.ui.ChevronButton

@Composable
internal fun showScreen(screen: Screen) {
	val context = LocalContext.current
	val darkTheme = DarkThemeLocals.DarkThemeLocal.current
	val onClick = remember(screen, context, darkTheme) {
		{
			context.startActivity(
				Intent(context, CatalogActivity::class.java)
					.putExtra("screen", screen.name)
					.putExtra("darkTheme", darkTheme)
			)
		}
	}
	ChevronButton(onClick = onClick, text = screen.screenName)
}
