package de.torledex.planetwild

import android.Manifest
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.store.preferences.IntPreference
import de.torledex.planetwild.store.preferences.StringPreference
import de.torledex.planetwild.store.update
import de.torledex.planetwild.update.UpdateService
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.WildBackend

/**
 * The main presenter as the component builds it: the prompts it shows once the waiting hall is
 * left (jobs 23, 48, 49; at most one a start) and the links it hands on (job 50).
 */
@RunWith(RobolectricTestRunner::class)
class MainPresenterPromptsTest {
    companion object {
        private lateinit var backend: WildBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = WildBackend().start()
            System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @After
    fun clearPreferences() = de.torledex.planetwild.clearPreferences()

    private val pushCount get() = IntPreference(appComponent.preferencesSettings(), "pushNotificationCount")
    private val mainScreenOpens get() = IntPreference(appComponent.preferencesSettings(), "mainScreenOpens")

    private suspend fun settle() = repeat(10) { yield() }

    /** Starts the presenter, signed in, and leaves the waiting hall, which starts the prompts. */
    private suspend fun kotlinx.coroutines.CoroutineScope.startedPresenter(): MainPresenter {
        val presenter = appComponent.mainPresenter
        launch { presenter.start() }
        settle()
        appComponent.waitingHallHelper().channel.send(Unit)
        return presenter
    }

    @Test
    fun aNewMissionsBadgeIsPromptedOnceAndDismissingClaimsIt() = runBlocking {
        appComponent.trackMainActivity()
        appComponent.signIn(backend, "badge@mail.example")
        // The last sync before this one predates the latest mission, so it comes in new, unclaimed.
        val missions = appComponent.missionStore()
        missions.update(missions.observeMissions().first().filter { it.id == "mission-1" }, null)
        assertTrue(appComponent.syncManager().sync(includeUser = false))
        pushCount.set(5)

        val presenter = startedPresenter()
        eventually { presenter.state.value.newBadgePromptMission != null }
        assertEquals("mission-2", presenter.state.value.newBadgePromptMission?.id)

        presenter.sendEvent(MainPresenter.Event2.OnNewBadgePromptDismissed)
        eventually { missions.observeCurrent().first()?.badgeClaimed == true }
        assertNull(presenter.state.value.newBadgePromptMission)
        // The badge took this start's turn: the feedback prompt waits for another.
        assertFalse(presenter.state.value.isPushFeedbackPromptVisible)
        assertEquals(5, pushCount.get())
        coroutineContext.cancelChildren()
    }

    @Test
    fun fromTheFifthPushTheFeedbackPromptShowsOnceAndAdjustOpensThePushSettings() = runBlocking {
        appComponent.trackMainActivity()
        appComponent.signIn(backend, "feedback@mail.example")
        // The latest mission's cover was seen in the waiting hall, so it does not call it back.
        StringPreference(appComponent.preferencesSettings(), "latestMissionSeenIdPref").set("mission-2")
        pushCount.set(5)
        val requests = appComponent.navigationRequests(this)

        val presenter = startedPresenter()
        eventually { presenter.state.value.isPushFeedbackPromptVisible }
        assertEquals(-1, pushCount.get())

        presenter.sendEvent(MainPresenter.Event2.OnFeedbackPromptAdjustClicked)
        assertEquals(listOf<NavDestination>(NavDestination.PushNotifications), destinations(requests))
        assertFalse(presenter.state.value.isPushFeedbackPromptVisible)
        coroutineContext.cancelChildren()
    }

    @Test
    fun theSixthMainScreenOpenOfANonMemberAsksForAReviewInsteadOfTheOtherPrompts() = runBlocking {
        appComponent.trackMainActivity()
        // Nothing of the onboarding is left, so this start counts as a main-screen open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        appComponent.signIn(backend, "review@mail.example")
        // Installed from outside the Play Store, as the launcher checks when no review can be had.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setInstallSourceInfo("de.torledex.planetwild", null, null)
        mainScreenOpens.set(5)
        pushCount.set(5)

        val presenter = startedPresenter()
        eventually { mainScreenOpens.get() == 6 }
        // Play's review library records the request (here it has no Play Store to answer it).
        eventually { ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg } }
        // The feedback and free-user prompts would show a second after their turn came.
        delay(1_500)
        assertFalse(presenter.state.value.isPushFeedbackPromptVisible)
        assertFalse(presenter.state.value.isFreeUserPromptVisible)
        assertEquals(5, pushCount.get())
        coroutineContext.cancelChildren()
    }

    @Test
    fun aLinkGoesToTheWaitingHallAndWaitsThereButNotWhileAnUpdateIsRequired() = runBlocking {
        appComponent.trackMainActivity()
        appComponent.signIn(backend, "link@mail.example")
        val requests = appComponent.navigationRequests(this)
        val presenter = appComponent.mainPresenter
        launch { presenter.start() }
        settle()

        val url = "https://app.example/app/settings"
        presenter.sendEvent(MainPresenter.Event2.OnDeepLinked(url))
        assertEquals(listOf<NavDestination>(NavDestination.WaitingHall), destinations(requests))
        assertEquals(url, appComponent.deepLinkHandler().pendingLink.value)
        coroutineContext.cancelChildren()

        // A required update, as UpdateService stores it from the server's answer.
        val status = appComponent.json().encodeToString(UpdateService.Status.serializer(), UpdateService.Status.AppUpdateRequired(2090000))
        StringPreference(appComponent.preferencesSettings(), "updateStatus").set(status)
        appComponent.deepLinkHandler().pendingLink.value = null
        val afterUpdate = appComponent.navigationRequests(this)
        val blocked = appComponent.mainPresenter
        launch { blocked.start() }
        assertEquals(listOf<NavDestination>(NavDestination.PleaseUpdate(skippable = false)), destinations(afterUpdate))
        blocked.sendEvent(MainPresenter.Event2.OnDeepLinked(url))
        settle()
        delay(300)
        assertEquals(1, afterUpdate.size)
        assertNull(appComponent.deepLinkHandler().pendingLink.value)
        coroutineContext.cancelChildren()
    }
}
