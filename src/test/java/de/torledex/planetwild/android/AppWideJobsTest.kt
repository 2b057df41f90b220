package de.torledex.planetwild.android

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.receivePush
import de.torledex.planetwild.signInOnboardedSubscriber
import de.torledex.planetwild.store.preferences.BooleanPreference
import de.torledex.planetwild.store.preferences.IntPreference
import de.torledex.planetwild.model.updates.OnboardingTaskId
import io.sentry.IHub
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.protocol.SentryId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

/** The app-wide jobs (47 to 52) from the app's start: MainActivity against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class AppWideJobsTest : AppTest() {
    private val pushCount get() = IntPreference(component.preferencesSettings(), "pushNotificationCount")
    private val mainScreenOpens get() = IntPreference(component.preferencesSettings(), "mainScreenOpens")

    private fun IntPreference.now() = runBlocking { get() }

    /** Signed in with this month's mission seen, so the waiting hall shows no cover. */
    private fun signedIn() = runBlocking {
        signIn()
        markTheMissionSeen()
    }

    @Test
    fun aPushIsCountedAndSyncsAndItsClickOpensItsLink() {
        signedIn()
        val controller = AppUnderTest.startMainActivity()
        continueFromWaitingHall()
        val synced = backend.calls("/v1/feed")
        receivePush("p1")
        runUntil { pushCount.now() == 1 && backend.calls("/v1/feed") > synced }
        // The push's click starts MainActivity again with its link.
        controller.newIntent(link("settings"))
        runUntil { shown().containsAll(listOf("Settings", "Account")) }
    }

    @Test
    fun fromTheFifthPushTheFeedbackSheetsAdjustOpensThePushPreferences() {
        signedIn()
        runBlocking { pushCount.set(4) }
        AppUnderTest.startMainActivity()
        receivePush("fifth")
        runUntil { pushCount.now() == 5 }
        continueFromWaitingHall()
        runUntil { string(R.string.what_to_expect_did_it_make_sense) in shown() }
        assertEquals(-1, pushCount.now())
        tap(string(R.string.what_to_expect_adjust_subscription))
        runUntil { "Mission updates" in shown() }
    }

    @Test
    fun aMembersSecondMainScreenOpenAsksPlayForAReview() {
        runBlocking {
            component.signInOnboardedSubscriber(backend, email)
            markTheMissionSeen()
            // Past the survey and LinkedIn too, so this start counts as a main-screen open.
            BooleanPreference(component.preferencesSettings(), "completedOnboardingSurvey", false).set(true)
            component.onboardingChecklistService().updateTask(OnboardingTaskId.UpdateLinkedIn, true)
            mainScreenOpens.set(1)
        }
        // Installed from outside the Play Store, as the launcher checks when no review can be had.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setInstallSourceInfo("de.torledex.planetwild", null, null)
        AppUnderTest.startMainActivity()
        runUntil { mainScreenOpens.now() == 2 }
        continueFromWaitingHall()
        // Play's review library records the request (here it has no Play Store to answer it).
        runUntil { ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg } }
    }

    @Test
    fun aColdStartWithALinkLandsThereSignedIn() {
        signedIn()
        AppUnderTest.startMainActivity(link("stats"))
        runUntil { "Stats total member supporters" in shown() }
    }

    @Test
    fun aColdStartWithALinkIsIgnoredSignedOut() {
        AppUnderTest.startMainActivity(link("stats"))
        runUntil { shown().containsAll(listOf("Sign up", "Sign in")) }
        assertNull(component.deepLinkHandler().pendingLink.value)
    }

    @Test
    fun analyticsLogsTheTrackedEventsWithTheInstallationIdAsAnonymousId() {
        signedIn()
        AppUnderTest.startMainActivity()
        continueFromWaitingHall()
        // What the app logs from here on (the start-up work has set the app's own log writers).
        val logged = mutableListOf<String>()
        Logger.addLogWriter(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
                synchronized(logged) { logged += message }
            }
        })
        // A free user is offered a membership; dismissing the offer is tracked.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().onBackPressed()
        val installationId = runBlocking { component.installationSettings().getStringOrNull("installationId")!! }
        runUntil {
            synchronized(logged) { logged.any { it.startsWith("Analytics stand-in: Free User Prompt - Next") && it.endsWith("(anonymous id $installationId)") } }
        }
    }

    @Test
    fun aLoggedErrorReachesSentry() {
        AppUnderTest.startMainActivity()
        runUntil { shown().isNotEmpty() }
        val events = mutableListOf<SentryEvent>()
        // Sentry's client as the SDK hands it out, recording what it is given (no DSN, no network).
        val hub = Proxy.newProxyInstance(IHub::class.java.classLoader, arrayOf(IHub::class.java)) { _, method, args ->
            if (method.name == "captureEvent") events += args[0] as SentryEvent
            when (method.returnType) {
                SentryId::class.java -> SentryId.EMPTY_ID
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as IHub
        val before = Sentry.getCurrentHub()
        Sentry.setCurrentHub(hub)
        try {
            val failure = IllegalStateException("sync failed")
            Logger.e(failure) { "Sync failed" }
            assertSame(failure, events.single().throwable)
            assertEquals("Sync failed", events.single().message?.message)
        } finally {
            Sentry.setCurrentHub(before)
        }
    }
}
