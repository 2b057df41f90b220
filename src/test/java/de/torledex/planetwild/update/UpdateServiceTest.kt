/*
 * Serves AppUpdateStatus replies from a test HTTP client whose body is whatever answer holds at
 * the time. It checks what UpdateService reports after each sync. The status starts as
 * AppUpToDate, and the service is given the appUpdateStatus string preference to persist what it
 * synced.
 */
package de.torledex.planetwild.update

import app.update.AppUpdateStatus
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.testAuthHeaders
import de.torledex.planetwild.testClient
import de.torledex.planetwild.testSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The synced update status, measured against this build's version code. */
@RunWith(RobolectricTestRunner::class)
class UpdateServiceTest {
    @Test
    fun syncedStatusCountsOnlyNewerVersionsAndSurvivesAFailedSync() = runBlocking {
        val json = Json
        var answer: AppUpdateStatus? = null
        // When answer is null, the lambda returns null; this is used below for a sync that gets no
        // status.
        val client = testClient(json) { answer?.let { json.encodeToString(AppUpdateStatus.serializer(), it) } }
        val service = UpdateService(
            HttpWildApi(client, "http://backend.test", json, testAuthHeaders()), json, StringPreference(testSettings(), "appUpdateStatus"),
        )
        assertEquals(UpdateService.Status.AppUpToDate, service.updateStatus().first())

        // An available update at 2080000 does not count as newer than this build, so the status
        // stays AppUpToDate.
        answer = AppUpdateStatus.AppUpdateAvailable(2080000)
        service.sync()
        assertEquals(UpdateService.Status.AppUpToDate, service.updateStatus().first())

        answer = AppUpdateStatus.AppUpdateRequired(2080001)
        service.sync()
        assertEquals(UpdateService.Status.AppUpdateRequired(2080001), service.updateStatus().first())

        // With no answer the sync fails, and the previously stored required status is still
        // reported.
        answer = null
        service.sync()
        assertEquals(UpdateService.Status.AppUpdateRequired(2080001), service.updateStatus().first())
    }
}
