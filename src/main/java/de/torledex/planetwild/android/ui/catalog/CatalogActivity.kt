/*
 * Reads the screen name and the dark-theme flag (default false) from the launching intent and
 * shows that screen; a missing or unknown name throws before anything is drawn.
 */
package de.torledex.planetwild.android.ui.catalog

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class CatalogActivity : ComponentActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)

		val darkTheme = intent.getBooleanExtra("darkTheme", false)
		val screen = intent.getStringExtra("screen")!!
		val screenObj = Screen.valueOf(screen)
		setContent {
			CatalogActivityContent(screenObj, darkTheme)
		}
	}
}
