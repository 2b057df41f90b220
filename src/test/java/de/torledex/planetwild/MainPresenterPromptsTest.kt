package de.torledex.planetwild

import de.torledex.planetwild.AppUnderTest.component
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The main presenter as the component builds it: the prompts it shows once the waiting hall is
 * left (at most one a start) and the links it hands on.
 */
@RunWith(RobolectricTestRunner::class)
class MainPresenterPromptsTest : AppTest() {
    private val pushCount get() = IntPreference(component.preferencesSettings(), "pushNotificationCount")
    private val mainScreenOpens get() = IntPreference(component.preferencesSettings(), "mainScreenOpens")

    /** Starts the presenter, signed in, and leaves the waiting hall, which starts the prompts. */
    private suspend fun kotlinx.coroutines.CoroutineScope.startedPresenter(): MainPresenter {
        val presenter = component.mainPresenter
        launch { presenter.start() }
        settle()
        component.waitingHallHelper().channel.send(Unit)
        return presenter
    }

    @Test
    fun aNewMissionsBadgeIsPromptedOnceAndDismissingClaimsIt() = runBlocking {
        component.signIn(backend, "badge@mail.example")
        // The last sync before this one predates the latest mission, so it comes in new, unclaimed.
        val missions = component.missionStore()
        missions.update(missions.observeMissions().first().filter { it.id == "mission-1" }, null)
        assertTrue(component.syncManager().sync(includeUser = false))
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
        component.signIn(backend, "feedback@mail.example")
        // The latest mission's cover was seen in the waiting hall, so it does not call it back.
        StringPreference(component.preferencesSettings(), "latestMissionSeenIdPref").set("mission-2")
        pushCount.set(4)
        receivePush("fifth")
        eventually { pushCount.get() == 5 }
        val requests = component.navigationRequests(this)

        val presenter = startedPresenter()
        eventually { presenter.state.value.isPushFeedbackPromptVisible }
        eventually { pushCount.get() == -1 }

        presenter.sendEvent(MainPresenter.Event2.OnFeedbackPromptAdjustClicked)
        assertEquals(listOf<NavDestination>(NavDestination.PushNotifications), destinations(requests))
        assertFalse(presenter.state.value.isPushFeedbackPromptVisible)

        // Once shown, the prompt stays answered: later pushes are no longer counted.
        receivePush("sixth")
        delay(300)
        component.syncManager().awaitCompletion()
        assertEquals(-1, pushCount.get())
        coroutineContext.cancelChildren()
    }

    @Test
    fun theSixthMainScreenOpenOfANonMemberAsksForAReviewInsteadOfTheOtherPrompts() = runBlocking {
        // Nothing of the onboarding is left, so this start counts as a main-screen open.
        allowNotifications()
        component.signIn(backend, "review@mail.example")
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
        component.signIn(backend, "link@mail.example")
        val requests = component.navigationRequests(this)
        val presenter = component.mainPresenter
        launch { presenter.start() }
        settle()

        val url = "https://app.example/app/settings"
        presenter.sendEvent(MainPresenter.Event2.OnDeepLinked(url))
        assertEquals(listOf<NavDestination>(NavDestination.WaitingHall), destinations(requests))
        assertEquals(url, component.deepLinkHandler().pendingLink.value)
        coroutineContext.cancelChildren()

        // A required update, as UpdateService stores it from the server's answer.
        val status = component.json().encodeToString(UpdateService.Status.serializer(), UpdateService.Status.AppUpdateRequired(2090000))
        StringPreference(component.preferencesSettings(), "updateStatus").set(status)
        component.deepLinkHandler().pendingLink.value = null
        val afterUpdate = component.navigationRequests(this)
        val blocked = component.mainPresenter
        launch { blocked.start() }
        assertEquals(listOf<NavDestination>(NavDestination.PleaseUpdate(skippable = false)), destinations(afterUpdate))
        blocked.sendEvent(MainPresenter.Event2.OnDeepLinked(url))
        settle()
        delay(300)
        assertEquals(1, afterUpdate.size)
        assertNull(component.deepLinkHandler().pendingLink.value)
        coroutineContext.cancelChildren()
    }
}
