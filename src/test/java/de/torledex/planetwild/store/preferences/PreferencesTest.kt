/*
 * Checks the preference wrappers over the settings from providePreferencesSettings. Unset keys
 * read as their defaults (false, an empty string and 0), and written values are read back through
 * a freshly provided settings instance. The installation settings do not see the preferences'
 * keys. tearDown clears the stored preferences after each test so values do not leak into the next
 * one.
 */
package de.torledex.planetwild.store.preferences

import de.torledex.planetwild.clearPreferences
import de.torledex.planetwild.store.preferences.di.provideInstallationSettings
import de.torledex.planetwild.store.preferences.di.providePreferencesSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    /**
     * A getter, so the application is looked up on each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = clearPreferences()

    @Test
    fun preferencesKeepTheirDefaultsUntilSetAndSurviveANewSettingsInstance() = runBlocking {
        val requested = BooleanPreference(providePreferencesSettings(context), "notificationPermissionRequested", false)
        val accessToken = StringPreferenceWithDefault(providePreferencesSettings(context), "accessToken")
        val opens = IntPreference(providePreferencesSettings(context), "mainScreenOpens")
        assertEquals(false, requested.get())
        assertEquals("", accessToken.get())
        assertEquals(0, opens.get())
        requested.set(true)
        accessToken.set("token-1")
        opens.set(3)

        val settings = providePreferencesSettings(context)
        assertEquals(true, BooleanPreference(settings, "notificationPermissionRequested", false).get())
        assertEquals("token-1", StringPreferenceWithDefault(settings, "accessToken").get())
        assertEquals(3, IntPreference(settings, "mainScreenOpens").get())
        // The same key read through the installation settings gives null, so the two settings keep
        // separate values.
        assertNull(StringPreference(provideInstallationSettings(context), "accessToken").get())
    }
}
