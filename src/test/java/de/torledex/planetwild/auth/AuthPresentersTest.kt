/*
 * Tests the authentication presenters. Each one is started in a child coroutine of runBlocking and
 * sent its screen's events through tap, and the test checks its state and the navigation requests
 * that navigationRequests records. AuthPresenter handles email entry for sign-in or sign-up.
 * SignUpPresenter collects names, either to sign up a given email or, with null, for a signed-in
 * user. MagicLinkPresenter reacts to a magic-link deep link. The backend's failNext makes a call
 * fail and lastCode reads the code sent to an email. A short delay after each start lets the
 * presenter begin collecting, and each test cancels its children at the end.
 */
package de.torledex.planetwild.auth

import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.destinations
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.notificationsNotAskedYet
import de.torledex.planetwild.signIn
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in, sign-up, magic-link and name-completion screens' presenters, built
 * from the component's members as its factories build them (PresenterMappingLambda kind 0,
 * NavigationLambda kind 0, MultiActionLambda kind 0, which are not in the build yet), against the
 * stubs/ backend, driven by the events their screens send.
 */
@RunWith(RobolectricTestRunner::class)
class AuthPresentersTest : AppTest() {
    /**
     * The component builds the presenter for the given context, which decides what the CTA does
     * with an unknown email.
     */
    private fun authPresenter(context: AuthenticationContext) = component.authPresenter(context)

    /**
     * Built straight from the component's services. The last test passes null for a user who is
     * already signed in.
     */
    private fun signUpPresenter(email: String?) = SignUpPresenter(
        email, component.authService(), component.userService(), component.navDestinationResolver(), component.navigator(),
    )

    private fun magicLinkPresenter(email: String) = component.magicLinkPresenter(email)

    @Test
    fun signInWithAKnownEmailGoesOnToTheMagicLink() = runBlocking {
        component.authService().signUp("known@mail.example", "Ada", "Lovelace")
        val requests = component.navigationRequests(this)
        val presenter = authPresenter(AuthenticationContext.SignIn)
        launch { presenter.start() }
        // Gives start time to begin collecting, so the events tapped next are not missed.
        delay(50)

        presenter.tap(AuthPresenter.Event.OnEmailInputChanged("known@mail.example"))
        presenter.tap(AuthPresenter.Event.OnCtaClicked)
        // A known email moves on to the magic link, and the status goes back to idle.
        assertEquals(listOf(NavDestination.MagicLink("known@mail.example")), destinations(requests))
        assertEquals(AuthState.AuthIdleState, presenter.state.value.status)
        coroutineContext.cancelChildren()
    }

    @Test
    fun anUnknownEmailSuggestsSigningUpWhenSigningInAndGoesThereWhenSigningUp() = runBlocking {
        val requests = component.navigationRequests(this)
        val signIn = authPresenter(AuthenticationContext.SignIn)
        val signUp = authPresenter(AuthenticationContext.SignUp)
        launch { signIn.start() }
        launch { signUp.start() }
        delay(50)

        // Not an address: the CTA does nothing.
        signIn.tap(AuthPresenter.Event.OnEmailInputChanged("new@"))
        signIn.tap(AuthPresenter.Event.OnCtaClicked)
        // The delay gives any request time to start; the status has to still be idle afterwards.
        delay(100)
        assertEquals(AuthState.AuthIdleState, signIn.state.value.status)

        signIn.tap(AuthPresenter.Event.OnEmailInputChanged("new@mail.example"))
        signIn.tap(AuthPresenter.Event.OnCtaClicked)
        signIn.awaitState { it.status == AuthState.AuthSuggestingSignUpState }
        // When signing in, an unknown email only changes the state. Nothing is requested until the
        // suggestion's CTA is tapped.
        assertEquals(emptyList<Request>(), requests)
        signIn.tap(AuthPresenter.Event.OnSignUpSuggestionCtaClicked)
        assertEquals(listOf(NavDestination.SignUp("new@mail.example")), destinations(requests))

        signUp.tap(AuthPresenter.Event.OnEmailInputChanged("other@mail.example"))
        signUp.tap(AuthPresenter.Event.OnCtaClicked)
        // In the SignUp context an unknown email goes straight to SignUp. Index 1 is the second
        // request, after the SignUp request made by the sign-in presenter.
        assertEquals(NavDestination.SignUp("other@mail.example"), destinations(requests, 2)[1])
        coroutineContext.cancelChildren()
    }

    @Test
    fun aFailedRequestShowsAnErrorUntilDismissed() = runBlocking {
        val signIn = authPresenter(AuthenticationContext.SignIn)
        val signUp = signUpPresenter("fail@mail.example")
        launch { signIn.start() }
        launch { signUp.start() }
        delay(50)

        signIn.tap(AuthPresenter.Event.OnEmailInputChanged("fail@mail.example"))
        // Set after typing and before the CTA, so the request the CTA triggers is the one that
        // fails.
        backend.failNext(503)
        signIn.tap(AuthPresenter.Event.OnCtaClicked)
        signIn.awaitState { it.status == AuthState.AuthErrorState }
        signIn.tap(AuthPresenter.Event.OnErrorDismissed)
        signIn.awaitState { it.status == AuthState.AuthIdleState }

        signUp.tap(SignUpPresenter.Event2.OnFirstNameInputChanged("Ada"))
        signUp.tap(SignUpPresenter.Event2.OnLastNameInputChanged("Lovelace"))
        backend.failNext(503)
        signUp.tap(SignUpPresenter.Event2.OnCtaClicked)
        // SignUpPresenter reports its progress and errors through PollState rather than AuthState.
        signUp.awaitState { it.status == PollState.PollErrorState }
        signUp.tap(SignUpPresenter.Event2.OnErrorDismissed)
        signUp.awaitState { it.status == PollState.PollIdleState }
        coroutineContext.cancelChildren()
    }

    @Test
    fun signUpNeedsAFirstNameThenSendsTheMagicLink() = runBlocking {
        val requests = component.navigationRequests(this)
        val presenter = signUpPresenter("grace@mail.example")
        launch { presenter.start() }
        delay(50)

        // The first name is blank. The CTA must neither leave idle nor cause a code to be sent, as
        // the idle status and the null lastCode below show.
        presenter.tap(SignUpPresenter.Event2.OnFirstNameInputChanged("  "))
        presenter.tap(SignUpPresenter.Event2.OnLastNameInputChanged("Hopper"))
        presenter.tap(SignUpPresenter.Event2.OnCtaClicked)
        delay(100)
        assertEquals(PollState.PollIdleState, presenter.state.value.status)
        assertEquals(null, backend.lastCode("grace@mail.example"))

        presenter.tap(SignUpPresenter.Event2.OnFirstNameInputChanged("Grace"))
        presenter.tap(SignUpPresenter.Event2.OnCtaClicked)
        // With a first name given, the CTA signs up and moves on to the magic link, and the
        // backend now holds a code for the email.
        assertEquals(listOf(NavDestination.MagicLink("grace@mail.example")), destinations(requests))
        assertNotNull(backend.lastCode("grace@mail.example"))
        coroutineContext.cancelChildren()
    }

    @Test
    fun theLinksCodeGoesOnToTheNextStepWithTheBackStackClearedToRoot() = runBlocking {
        // Signing in through the link in MainActivity is MagicLinkRouteTest's; here only the request it ends in.
        notificationsNotAskedYet()
        component.authService().signUp("link@mail.example", "Ada", "Lovelace")
        val requests = component.navigationRequests(this)
        val presenter = magicLinkPresenter("link@mail.example")
        launch { presenter.start() }
        delay(50)

        // The link is built from the code the backend issued to this email, the same way the
        // email's link would carry it.
        component.deepLinkHandler().handle("https://app.example/auth/magic-link?code=${backend.lastCode("link@mail.example")}")
        assertEquals(listOf<NavDestination>(NavDestination.Notifications), destinations(requests))
        // Popping up to Root inclusive clears the whole back stack, so Back cannot return to the
        // auth screens.
        assertEquals(Request.PopUpTo(NavDestination.Root::class, inclusive = true), requests.single().popUpTo)
        coroutineContext.cancelChildren()
    }

    @Test
    fun aWrongCodeShowsAnErrorThatClosesTheScreen() = runBlocking {
        component.authService().signUp("wrong@mail.example", "Ada", "Lovelace")
        val requests = component.navigationRequests(this)
        val presenter = magicLinkPresenter("wrong@mail.example")
        launch { presenter.start() }
        delay(50)

        component.deepLinkHandler().handle("https://app.example/auth/magic-link?code=000000")
        presenter.awaitState { it.status is MagicLinkStatus.Error }
        // The single Back request shows that navigation comes only from dismissing the error, not
        // from the error itself.
        presenter.tap(MagicLinkPresenter.MagicLinkAction.OnErrorDismissed)
        assertEquals(listOf(NavDestination.Back), destinations(requests))
        coroutineContext.cancelChildren()
    }

    @Test
    fun completingTheNamesStoresThemAndGoesToTheNextStep() = runBlocking {
        notificationsNotAskedYet()
        component.signIn(backend, "names@mail.example")
        val requests = component.navigationRequests(this)
        val presenter = signUpPresenter(null)
        launch { presenter.start() }
        delay(50)

        // The first name is padded with spaces, and the assertion below expects it stored trimmed
        // as "Ada".
        presenter.tap(SignUpPresenter.Event2.OnFirstNameInputChanged(" Ada "))
        presenter.tap(SignUpPresenter.Event2.OnLastNameInputChanged("Byron"))
        presenter.tap(SignUpPresenter.Event2.OnCtaClicked)
        assertEquals(listOf<NavDestination>(NavDestination.Notifications), destinations(requests))
        assertEquals(Request.PopUpTo(NavDestination.Root::class, inclusive = true), requests.single().popUpTo)
        // The repository holds the signed-in user with the names the CTA saved.
        val user = component.userRepository().observeAllUsers().first()!!
        assertEquals("Ada" to "Byron", user.firstName to user.lastName)
        coroutineContext.cancelChildren()
    }
}
