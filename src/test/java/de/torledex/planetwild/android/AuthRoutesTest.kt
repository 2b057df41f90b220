/*
 * Drives MainActivity under Robolectric through sign-in, sign-up and the onboarding screens after
 * them. Each test sets up state through the component, then starts the activity, either directly
 * or through onRoute, which also navigates to a given destination. It keeps the activity's decor
 * view in view and polls with runUntil for texts read from the screen. Typing and tapping go
 * through Compose semantics actions rather than touch events. Results are confirmed in the local
 * user store, the settings or the backend's own user record fetched by backendUser.
 */
package de.torledex.planetwild.android

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.user.model.AttributionType
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.notificationsNotAskedYet
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signing in and up as MainActivity shows them against the stubs/ backend: the
 * waiting hall's sign-in and sign-up, the names, the notification step, the origin survey's
 * follow-up, the name change and the in-app web page.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRoutesTest : AppTest() {

    /**
     * Decor view of the activity under test; each test or onRoute sets it before type, field and
     * editable read it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: View

    @Test
    fun signingInFromTheWaitingHallLeadsThroughTheMagicLinkToTheNextStep() {
        // A member past the other steps, signed out on this device: LinkedIn is the step left.
        runBlocking {
            component.signInOnboardedSubscriber(backend, email)
            component.sessionService().signOut(requestSignOut = false)
            // The survey counts as done, so the survey step is passed as well.
            component.completedOnboardingSurveyPreference().set(true)
        }
        val controller = AppUnderTest.startMainActivity()
        view = controller.get().window.decorView
        runUntil { "Sign in" in texts(view) }
        click(view, "Sign in")
        // A malformed e-mail leaves the CTA disabled: nothing is sent.
        type(string(R.string.entry_email_form_title), "ada@")
        click(view, string(R.string.cta_enter))
        // The e-mail entry screen is still shown after the tap, proving the disabled CTA sent
        // nothing.
        assertTrue(string(R.string.entry_email_title) in texts(view))
        type(string(R.string.entry_email_form_title), email)
        click(view, string(R.string.cta_enter))
        runUntil { "Magic link email sent to address $email" in texts(view) }

        // The link carries the code the backend last issued for this address, as the e-mail would.
        val link = "https://app.example/auth/magic-link?code=${backend.lastCode(email)}"
        // newIntent hands the link to the running activity as an ACTION_VIEW intent, as a tap on
        // the e-mail's link would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        runUntil { "Dialog" in texts(view) }
        // The first emission of the local user store must hold the signed-in address.
        runBlocking { assertEquals(email, component.userRepository().observeAllUsers().first()?.email) }
    }

    @Test
    fun signingUpWithNamesLeadsThroughTheMagicLinkToTheNotificationStep() {
        // Clears the asked state, so the notification step is due after sign-up.
        runBlocking { notificationsNotAskedYet() }
        val controller = AppUnderTest.startMainActivity()
        view = controller.get().window.decorView
        runUntil { "Sign up" in texts(view) }
        click(view, "Sign up")
        type(string(R.string.entry_email_form_title), email)
        click(view, string(R.string.cta_enter))
        // No account yet: the names come next.
        runUntil { string(R.string.onboarding_first_name_label) in texts(view) }
        type(string(R.string.onboarding_first_name_label), "Grace")
        type(string(R.string.onboarding_last_name_label), "Hopper")
        // Both names are filled before the CTA, so the sign-up request carries them.
        click(view, string(R.string.sign_up_cta))
        runUntil { "Magic link email sent to address $email" in texts(view) }

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/auth/magic-link?code=${backend.lastCode(email)}")))
        runUntil { string(R.string.notifications_title) in texts(view) }
        // The last name typed before the magic link is on the backend's user record.
        runBlocking { assertEquals("Hopper", backendUser().lastName) }
    }

    @Test
    fun aMemberWithoutNamesCompletesThemAndTheyReachTheBackend() {
        runBlocking {
            signIn()
            becomeMember()
            val user = component.userRepository().observeAllUsers().first()!!
            // Only the local copy loses its names, which is what the resolver reads.
            component.userRepository().update(user.copy(firstName = null, lastName = null))
        }
        val destination = runBlocking { component.navDestinationResolver().resolveDestination() }
        // Without names even a member is sent back to sign-up first.
        assertEquals(NavDestination.SignUp(null), destination)
        onRoute(destination!!, string(R.string.onboarding_first_name_label))
        type(string(R.string.onboarding_first_name_label), "Grace")
        type(string(R.string.onboarding_last_name_label), "Hopper")
        // On this route the CTA carries the account-completion label, not the plain sign-up one.
        click(view, string(R.string.sign_up_cta_account_completion))
        // Named now, the member chooses the name attribution next.
        runUntil { "Grace H." in texts(view) }
        // The completed first name was sent to the backend, not only stored locally.
        runBlocking { assertEquals("Grace", backendUser().firstName) }
    }

    @Test
    fun theNotificationStepsDismissGoesOnToTheNextStep() {
        runBlocking {
            signIn()
            becomeMember()
            // With an attribution chosen the member is past that step, so the notification step is
            // the next one due.
            component.userService().updateNameAttribution(AttributionType.FullName)
            notificationsNotAskedYet()
        }
        onRoute(NavDestination.Notifications, string(R.string.notifications_dismiss))
        click(view, string(R.string.notifications_dismiss))
        runUntil { string(R.string.survey_persona_source__title) in texts(view) }
        // Dismissing records the prompt as asked under notificationPermissionRequested.
        assertTrue(runBlocking { component.preferencesSettings().getBoolean("notificationPermissionRequested", false) })
    }

    @Test
    fun theNotificationStepsCtaAsksForThePermission() {
        runBlocking {
            signIn()
            becomeMember()
            component.userService().updateNameAttribution(AttributionType.FullName)
            notificationsNotAskedYet()
        }
        // Not asked yet: the system would still show its prompt.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS, true)
        // onRoute hands back the controller, used below to pause and resume the activity.
        val controller = onRoute(NavDestination.Notifications, string(R.string.notifications_cta))
        click(view, string(R.string.notifications_cta))
        // Waits until the activity has recorded a permission request, meaning the CTA asked the
        // system.
        runUntil { shadowOf(controller.get()).lastRequestedPermission != null }
        // The system's answer: granted, seen as the activity resumes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Pausing and then resuming makes the activity resume again after the grant.
        controller.pause().resume()
        runUntil { string(R.string.survey_persona_source__title) in texts(view) }
    }

    @Test
    fun theOriginSurveysFollowUpCompletesTheSurvey() {
        runBlocking { signIn(); becomeMember(); component.userService().updateNameAttribution(AttributionType.FullName) }
        // Opens the origin survey's follow-up for the YouTube source directly, waiting for its
        // YouTube-ad option.
        onRoute(NavDestination.SurveyOriginMore(de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource.Youtube), string(R.string.surveys_origin_more_options_youtube_ad))
        click(view, string(R.string.surveys_origin_more_options_youtube_ad))
        // runUntil takes a plain condition, so the suspending preference read is wrapped in
        // runBlocking.
        runUntil { runBlocking { component.completedOnboardingSurveyPreference().get() } }
        runUntil { string(R.string.survey_thank_you) in texts(view) }
    }

    @Test
    fun aChangedNameReachesTheBackend() {
        runBlocking { signIn() }
        onRoute(NavDestination.ChangeName, string(R.string.onboarding_last_name_label))
        // The stored names fill the fields first.
        runUntil { editable(string(R.string.onboarding_last_name_label)) == "Lovelace" }
        // Only the last name changes; the first name keeps its stored value.
        type(string(R.string.onboarding_last_name_label), "Byron")
        click(view, string(R.string.name_entry_screen__cta))
        // Polls the backend until the changed last name arrives there.
        runUntil { runBlocking { backendUser().lastName == "Byron" } }
    }

    @Test
    fun theTermsOpenTheWebPage() {
        val activity = AppUnderTest.startMainActivity().get()
        view = activity.window.decorView
        runUntil { "Sign in" in texts(view) }
        click(view, "Sign in")
        runUntil { string(R.string.entry_email_title) in texts(view) }
        // The notice's links are its clickable children, the terms first.
        val notice = roots(view).flatMap { all(it) }.first { node ->
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { "Terms of Service" in it.text }
        }
        // Runs the OnClick action of the first clickable node under the notice, the terms link,
        // instead of a touch.
        all(notice).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // The page's WebView is made as its box is measured: the Compose roots are laid out again.
        runUntil {
            // The test ends when the first WebView found has loaded the terms address.
            webViews(laidOut(view)).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } == "https://legal.example/terms"
        }
    }

    /**
     * Starts the activity, navigates to destination and waits until text shows, returning the
     * controller through also.
     */
    private fun onRoute(destination: NavDestination, text: String) = AppUnderTest.startMainActivity().also { controller ->
        view = controller.get().window.decorView
        // Waits until the first screen has texts before navigating.
        runUntil { texts(view).isNotEmpty() }
        component.navigator.navigate(destination)
        runUntil { text in texts(view) }
    }

    /** Types [text] into the field labelled [label], as the keyboard does, and waits for the field to show it. */
    private fun type(label: String, text: String) {
        runUntil { field(label) != null }
        // SetText replaces the field's whole content with text.
        field(label)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Recomposition happens later, so this waits until the field holds the new text.
        runUntil { editable(label) == text }
    }

    /** The text field labelled [label]. */
    private fun field(label: String) = roots(view).flatMap { all(it) }.firstOrNull { node ->
        SemanticsActions.SetText in node.config && label in texts(node)
    }

    /** What the field labelled [label] holds. */
    private fun editable(label: String) =
        field(label)?.config?.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)?.text

    /**
     * The cast fails the test with a ClassCastException on any result other than ApiSuccess.
     */
    private suspend fun backendUser() = (component.wildApi().user() as ApiSuccess).value.user
}
