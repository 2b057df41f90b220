package de.torledex.planetwild.store.preferences

import de.torledex.planetwild.analytics.InstallationIdMigration
import de.torledex.planetwild.store.preferences.di.provideInstallationSettings
import de.torledex.planetwild.store.preferences.di.providePreferencesSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context get() = RuntimeEnvironment.getApplication()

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
        assertNull(StringPreference(provideInstallationSettings(context), "accessToken").get())
    }

    @Test
    fun installationIdMovesFromThePreferencesToTheInstallationSettings() = runBlocking {
        val preferences = providePreferencesSettings(context)
        val installationId = StringPreferenceWithDefault(provideInstallationSettings(context), "installationId")
        // The app's start has stored its own id: with none in the preferences, it stays.
        val started = installationId.get()
        InstallationIdMigration(installationId, preferences).migrate()
        assertEquals(started, installationId.get())

        preferences.putString("installationId", "id-1")
        InstallationIdMigration(installationId, preferences).migrate()
        assertEquals("id-1", StringPreferenceWithDefault(provideInstallationSettings(context), "installationId").get())
        assertNull(preferences.getStringOrNull("installationId"))
    }
}
