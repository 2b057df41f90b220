package de.torledex.planetwild.store.preferences

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private fun settings() = SharedPreferencesSettings(
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    ).toFlowSettings()

    @Test
    fun booleanPreferenceKeepsItsDefaultUntilSetAndSurvivesANewSettingsInstance() = runBlocking {
        val first = BooleanPreference(settings(), "notificationPermissionRequested", defaultValue = false)
        assertEquals(false, first.get())
        first.set(true)
        assertEquals(true, BooleanPreference(settings(), "notificationPermissionRequested", defaultValue = false).get())
    }
}
