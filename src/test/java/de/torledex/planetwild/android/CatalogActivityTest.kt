/*
 * Starts the screen catalog under Robolectric with the skippable update prompt and the dark theme,
 * and waits for the banner's secondary action.
 */
package de.torledex.planetwild.android

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import de.torledex.planetwild.android.ui.catalog.CatalogActivity
import de.torledex.planetwild.android.ui.catalog.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screen catalog: started with a screen and the dark theme, it shows that screen's preview. */
@RunWith(RobolectricTestRunner::class)
class CatalogActivityTest {
    @Test
    fun theSkippableUpdatePromptShowsTheBannerWithItsSecondaryAction() {
        // The extras pass the screen by its enum name and ask for the dark theme.
        val intent = Intent(RuntimeEnvironment.getApplication(), CatalogActivity::class.java)
            .putExtra("screen", Screen.PleaseUpdateSkippable.name)
            .putExtra("darkTheme", true)
        // setup takes the activity through create, start and resume, so it is showing.
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, intent).setup().get()
        // Waits until the secondary action's label, Login secondary, is on screen.
        runUntil { texts(activity.window.decorView).containsAll(listOf("Login secondary")) }
    }
}
