/*
 * Runs the onboarding notification presenter from the component against the test backend and
 * checks where each answer leads. The presenter's start runs in a child of runBlocking and
 * navigation requests are collected in the same scope, so each test cancels its children at the
 * end to let runBlocking return. The stored flag read through asked records that the prompt was
 * handled, whichever way.
 */
package de.torledex.planetwild.notifications

import de.torledex.planetwild.settle
import android.Manifest
import app.user.model.AttributionType
import de.torledex.planetwild.android.di.PresenterFactory
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.eventually
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.permission.NotificationPermissionStatus
import de.torledex.planetwild.signIn
import de.torledex.planetwild.trackMainActivity
import de.torledex.planetwild.store.preferences.BooleanPreference
import io.customer.sdk.CustomerIO
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding's notification prompt asks the system, or is dismissed, and moves on. */
@RunWith(RobolectricTestRunner::class)
class NotificationsPresenterTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read builds a fresh view over the same stored key.
     */
    private val asked get() = BooleanPreference(component.preferencesSettings(), "notificationPermissionRequested", false)

    private fun presenter() = PresenterFactory(component, 1).invoke() as NotificationsPresenter

    @Test
    fun continueAsksTheSystemAndAGrantEnablesPushAndLeadsToTheSurvey() = runBlocking {
        // With a rationale to show, the status reads Undetermined; the second test, without it,
        // starts from PermissionDenied.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = component.trackMainActivity()
        component.signIn(backend, "grant@mail.example", subscriber = true)
        component.userService().updateNameAttribution(AttributionType.FullName)
        val presenter = presenter()
        val requests = component.navigationRequests(this)
        launch { presenter.start() }
        // Both fields start null and fill in asynchronously, so the exact state is only compared
        // once both are set.
        eventually { presenter.state.value.permissionStatus != null && presenter.state.value.isUserSubscribed != null }
        assertEquals(NotificationsPresenter.Model(true, NotificationPermissionStatus.Undetermined), presenter.state.value)

        presenter.sendEvent(NotificationsPresenter.Action.OnCtaClicked)
        settle()
        // Continue goes through the tracked activity, so the permission request shows up on its
        // shadow.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity.get()).lastRequestedPermission.requestedPermissions.single())

        // The system prompt's answer shows when the activity resumes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The pause and resume cycle triggers the re-check; without it no destination would be
        // requested.
        activity.pause().resume()
        assertEquals(listOf<NavDestination>(NavDestination.SurveyPersona), destinations(requests))
        assertTrue(asked.get())
        // A grant also reports push as enabled on the CustomerIO profile.
        assertEquals(true, CustomerIO.instance().profileAttributes["push_enabled"])
        coroutineContext.cancelChildren()
    }

    @Test
    fun dismissingRemembersTheAnswerAndWithNoStepLeftCompletesTheAccount() = runBlocking {
        component.signIn(backend, "dismiss@mail.example")
        val presenter = presenter()
        val requests = component.navigationRequests(this)
        launch { presenter.start() }
        eventually { presenter.state.value.permissionStatus != null }
        assertEquals(NotificationPermissionStatus.PermissionDenied, presenter.state.value.permissionStatus)

        // Denied before: Continue has nothing to ask.
        presenter.sendEvent(NotificationsPresenter.Action.OnCtaClicked)
        settle()
        // Nothing is navigated after Continue, so the user stays on the prompt until dismissing
        // it.
        assertTrue(requests.isEmpty())
        presenter.sendEvent(NotificationsPresenter.Action.OnDismissClicked)
        // Dismissal navigates at once, with no settle before the check, and still sets the asked
        // flag.
        assertEquals(listOf<NavDestination>(NavDestination.AccountCompletion), destinations(requests))
        assertTrue(asked.get())
        coroutineContext.cancelChildren()
    }
}
