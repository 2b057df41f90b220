package de.torledex.planetwild.android

import android.content.Intent
import android.net.Uri
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import de.torledex.planetwild.AppUnderTest
import org.robolectric.RobolectricTestRunner

/** Confirming the magic link in MainActivity: the screen waits, the mail's link signs in. */
@RunWith(RobolectricTestRunner::class)
class MagicLinkRouteTest : AppTest() {

    @Test
    fun theMailsLinkSignsInOnTheMagicLinkScreenAndTheAppGoesOn() {
        // A member with a name attribution who has done the survey, signed out on this device:
        // once signed in, LinkedIn is the step left.
        runBlocking {
            component.signInOnboardedSubscriber(backend, email)
            component.sessionService().signOut(requestSignOut = false)
            component.completedOnboardingSurveyPreference().set(true)
        }
        val controller = AppUnderTest.startMainActivity()
        val view = controller.get().window.decorView
        runUntil { "Sign in" in texts(view) }

        // What the sign-in screen does on its CTA: the link is sent, the magic-link screen opens.
        runBlocking { check(component.authService().signIn(email) == AuthService.SignInResult.Success) }
        component.navigator.navigate(NavDestination.MagicLink(email))
        runUntil { "Magic link email sent to address $email" in texts(view) }

        // The mail's link opens the app.
        val link = "https://app.example/auth/magic-link?code=${backend.lastCode(email)}"
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        runUntil { "Magic link claiming greeting Ada" in texts(view) }
        runUntil { "Dialog" in texts(view) }
        // The session, the user and the synced missions are stored.
        runBlocking {
            assertNotNull(component.preferencesSettings().getStringOrNull("accessToken"))
            assertEquals(email, component.userRepository().observeAllUsers().first()?.email)
            assertEquals(2, component.missionStore().observeMissions().first().size)
        }
    }
}
