package de.torledex.planetwild.auth

import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.awaitValue
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher.Request
import de.torledex.planetwild.navigationRequests
import de.torledex.planetwild.notificationsNotAskedYet
import de.torledex.planetwild.send
import de.torledex.planetwild.signIn
import de.torledex.planetwild.clearPreferences
import de.torledex.planetwild.trackMainActivity
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.WildBackend

/**
 * Jobs 8 to 11: the sign-in, sign-up, magic-link and name-completion screens' presenters, built
 * from the component's members as its factories build them (PresenterMappingLambda kind 0,
 * NavigationLambda kind 0, MultiActionLambda kind 0, which are not in the build yet), against the
 * stubs/ backend, driven by the events their screens send.
 */
@RunWith(RobolectricTestRunner::class)
class AuthPresentersTest {
    companion object {
        private val backend: WildBackend get() = AppUnderTest.backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            AppUnderTest.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppUnderTest.stopBackend()
    }

    private fun authPresenter(context: AuthenticationContext) = component.authPresenter(context)

    private fun signUpPresenter(email: String?) = SignUpPresenter(
        email, component.authService(), component.userService(), component.navDestinationResolver(), component.navigator(),
    )

    private fun magicLinkPresenter(email: String) = component.magicLinkPresenter(email)

    @After
    fun tearDown() = clearPreferences()

    @Test
    fun signInWithAKnownEmailGoesOnToTheMagicLink() = runBlocking {
        component.authService().signUp("known@mail.example", "Ada", "Lovelace")
        val requests = component.navigationRequests(this)
        val presenter = authPresenter(AuthenticationContext.SignIn)
        launch { presenter.start() }
        delay(50)

        presenter.send(AuthPresenter.Event.OnEmailInputChanged("known@mail.example"))
        presenter.send(AuthPresenter.Event.OnCtaClicked)
        assertEquals(NavDestination.MagicLink("known@mail.example"), awaitValue { requests.firstOrNull() }.destination)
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
        signIn.send(AuthPresenter.Event.OnEmailInputChanged("new@"))
        signIn.send(AuthPresenter.Event.OnCtaClicked)
        delay(100)
        assertEquals(AuthState.AuthIdleState, signIn.state.value.status)

        signIn.send(AuthPresenter.Event.OnEmailInputChanged("new@mail.example"))
        signIn.send(AuthPresenter.Event.OnCtaClicked)
        awaitValue { signIn.state.value.status.takeIf { it == AuthState.AuthSuggestingSignUpState } }
        assertEquals(emptyList<Request>(), requests)
        signIn.send(AuthPresenter.Event.OnSignUpSuggestionCtaClicked)
        assertEquals(NavDestination.SignUp("new@mail.example"), awaitValue { requests.firstOrNull() }.destination)

        signUp.send(AuthPresenter.Event.OnEmailInputChanged("other@mail.example"))
        signUp.send(AuthPresenter.Event.OnCtaClicked)
        assertEquals(NavDestination.SignUp("other@mail.example"), awaitValue { requests.getOrNull(1) }.destination)
        coroutineContext.cancelChildren()
    }

    @Test
    fun aFailedRequestShowsAnErrorUntilDismissed() = runBlocking {
        val signIn = authPresenter(AuthenticationContext.SignIn)
        val signUp = signUpPresenter("fail@mail.example")
        launch { signIn.start() }
        launch { signUp.start() }
        delay(50)

        signIn.send(AuthPresenter.Event.OnEmailInputChanged("fail@mail.example"))
        backend.failNext(503)
        signIn.send(AuthPresenter.Event.OnCtaClicked)
        awaitValue { signIn.state.value.status.takeIf { it == AuthState.AuthErrorState } }
        signIn.send(AuthPresenter.Event.OnErrorDismissed)
        assertEquals(AuthState.AuthIdleState, signIn.state.value.status)

        signUp.send(SignUpPresenter.Event2.OnFirstNameInputChanged("Ada"))
        signUp.send(SignUpPresenter.Event2.OnLastNameInputChanged("Lovelace"))
        backend.failNext(503)
        signUp.send(SignUpPresenter.Event2.OnCtaClicked)
        awaitValue { signUp.state.value.status.takeIf { it == PollState.PollErrorState } }
        signUp.send(SignUpPresenter.Event2.OnErrorDismissed)
        assertEquals(PollState.PollIdleState, signUp.state.value.status)
        coroutineContext.cancelChildren()
    }

    @Test
    fun signUpNeedsAFirstNameThenSendsTheMagicLink() = runBlocking {
        val requests = component.navigationRequests(this)
        val presenter = signUpPresenter("grace@mail.example")
        launch { presenter.start() }
        delay(50)

        presenter.send(SignUpPresenter.Event2.OnFirstNameInputChanged("  "))
        presenter.send(SignUpPresenter.Event2.OnLastNameInputChanged("Hopper"))
        presenter.send(SignUpPresenter.Event2.OnCtaClicked)
        delay(100)
        assertEquals(PollState.PollIdleState, presenter.state.value.status)
        assertEquals(null, backend.lastCode("grace@mail.example"))

        presenter.send(SignUpPresenter.Event2.OnFirstNameInputChanged("Grace"))
        presenter.send(SignUpPresenter.Event2.OnCtaClicked)
        assertEquals(NavDestination.MagicLink("grace@mail.example"), awaitValue { requests.firstOrNull() }.destination)
        assertNotNull(backend.lastCode("grace@mail.example"))
        coroutineContext.cancelChildren()
    }

    @Test
    fun theLinksCodeSignsInStoresTheSessionSyncsAndGoesOn() = runBlocking {
        component.trackMainActivity()
        notificationsNotAskedYet()
        val auth = component.authService()
        auth.signUp("link@mail.example", "Ada", "Lovelace")
        val requests = component.navigationRequests(this)
        val presenter = magicLinkPresenter("link@mail.example")
        launch { presenter.start() }
        delay(50)

        // As the app's link handler hands on the code of an opened link.
        component.deepLinkHandler().handle("https://app.example/auth/magic-link?code=${backend.lastCode("link@mail.example")}")
        assertEquals(MagicLinkStatus.Done("Ada"), awaitValue { presenter.state.value.status as? MagicLinkStatus.Done })
        assertEquals("link@mail.example", component.userRepository().observeAllUsers().first()?.email)
        assertNotNull(component.preferencesSettings().getStringOrNull("accessToken"))
        assertEquals(2, component.missionStore().observeMissions().first().size)

        // Names are there, the notification prompt is next.
        assertEquals(
            Request(NavDestination.Notifications, Request.PopUpTo(NavDestination.Root::class, inclusive = true)),
            awaitValue { requests.firstOrNull() },
        )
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
        awaitValue { presenter.state.value.status as? MagicLinkStatus.Error }
        presenter.send(MagicLinkPresenter.MagicLinkAction.OnErrorDismissed)
        assertEquals(NavDestination.Back, awaitValue { requests.firstOrNull() }.destination)
        coroutineContext.cancelChildren()
    }

    @Test
    fun completingTheNamesStoresThemAndGoesToTheNextStep() = runBlocking {
        component.trackMainActivity()
        notificationsNotAskedYet()
        component.signIn(backend, "names@mail.example")
        val requests = component.navigationRequests(this)
        val presenter = signUpPresenter(null)
        launch { presenter.start() }
        delay(50)

        presenter.send(SignUpPresenter.Event2.OnFirstNameInputChanged(" Ada "))
        presenter.send(SignUpPresenter.Event2.OnLastNameInputChanged("Byron"))
        presenter.send(SignUpPresenter.Event2.OnCtaClicked)
        assertEquals(
            Request(NavDestination.Notifications, Request.PopUpTo(NavDestination.Root::class, inclusive = true)),
            awaitValue { requests.firstOrNull() },
        )
        val user = component.userRepository().observeAllUsers().first()!!
        assertEquals("Ada" to "Byron", user.firstName to user.lastName)
        coroutineContext.cancelChildren()
    }
}
