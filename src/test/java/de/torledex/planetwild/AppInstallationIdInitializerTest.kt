/*
 * Tests that AppInstallationIdInitializer, wired to an installation store and the migration from
 * the older preferences settings, moves an id found in the old settings into the store instead of
 * creating a new one. It also checks that the id is removed from the old place and stays unchanged
 * on a later start.
 */
package de.torledex.planetwild

import de.torledex.planetwild.analytics.InstallationIdMigration
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInstallationIdInitializerTest {
    /**
     * Builds a new initializer on each call over the same named settings, so a second call stands
     * for a later app start.
     */
    private fun initializer(): Pair<AppInstallationIdInitializer, StringPreferenceWithDefault> {
        val store = StringPreferenceWithDefault(testSettings("installation"), "installationId")
        return AppInstallationIdInitializer(store, InstallationIdMigration(store, testSettings("preferences"))) to store
    }

    @Test
    fun anIdKeptInTheOldSettingsIsMovedInsteadOfANewOneAndKept() = runBlocking {
        testSettings("preferences").putString("installationId", "and-old")
        val (initializer, store) = initializer()
        initializer.initInstallationId()
        assertEquals("and-old", store.get())
        // The old key is removed, so the migration finds nothing to move on the next start.
        assertNull(testSettings("preferences").getStringOrNull("installationId"))
        // A later start keeps it.
        initializer().first.initInstallationId()
        assertEquals("and-old", store.get())
    }
}
