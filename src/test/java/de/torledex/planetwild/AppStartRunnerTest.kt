package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
import com.rudderstack.android.sdk.core.RudderClient
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Seed

/** The start-up work WildApplication runs as the app starts, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class AppStartRunnerTest : AppTest() {
    companion object {
        // In place of AppTest's: the server recommends an update.
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppUnderTest.startBackend(Seed.text().replace("{\"type\": \"AppUpToDate\"}", "{\"type\": \"AppUpdateAvailable\", \"recommendedVersion\": 2080005}"))
        }
    }

    @Test
    fun startKeepsTheServersUpdateStatusAndGivesTheInstallationIdToAnalytics() = runBlocking {
        // WildApplication ran it as the app started.
        val updates = UpdateService(component.wildApi(), component.json(), StringPreference(component.preferencesSettings(), "updateStatus"))
        eventually { updates.updateStatus().first() == UpdateService.Status.AppUpdateAvailable(2080005) }
        val installation = component.installationSettings()
        val kept = installation.getStringOrNull("installationId")!!
        assertEquals(kept, RudderClient.anonymousId)
        assertEquals(2080000, installation.getIntOrNull("lastLaunchedBuildNumber"))

        // The first start of a new installation makes its id.
        installation.remove("installationId")
        component.initializer()
        eventually { installation.getStringOrNull("installationId") != null }
        val id = installation.getStringOrNull("installationId")!!
        assertTrue(id, Regex("and-[0-9a-f]{28}").matches(id))
        eventually { RudderClient.anonymousId == id }
    }
}
