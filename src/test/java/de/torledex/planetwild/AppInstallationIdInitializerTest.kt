package de.torledex.planetwild

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import de.torledex.planetwild.analytics.InstallationIdMigration
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInstallationIdInitializerTest {
    private fun settings(name: String) = SharedPreferencesSettings(
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
    ).toFlowSettings()

    private fun initializer(): Pair<AppInstallationIdInitializer, StringPreferenceWithDefault> {
        val store = StringPreferenceWithDefault(settings("installation"), "installationId")
        return AppInstallationIdInitializer(store, InstallationIdMigration(store, settings("preferences"))) to store
    }

    @Test
    fun anIdKeptInTheOldSettingsIsMovedInsteadOfANewOneAndKept() = runBlocking {
        settings("preferences").putString("installationId", "and-old")
        val (initializer, store) = initializer()
        initializer.initInstallationId()
        assertEquals("and-old", store.get())
        assertNull(settings("preferences").getStringOrNull("installationId"))
        // A later start keeps it.
        initializer().first.initInstallationId()
        assertEquals("and-old", store.get())
    }
}
