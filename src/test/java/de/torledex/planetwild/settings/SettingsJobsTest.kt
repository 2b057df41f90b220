/*
 * Drives the settings-area presenters through their events after a sign-in against the test
 * backend. It then checks navigation destinations, presenter state, started activities, and what
 * the stores and API hold afterwards. Most presenters come from the component's providers and are
 * cast to their concrete type; three are constructed directly from component members. Each test
 * signs in first inside runBlocking and then works inside running, where tap sends events and
 * awaitState and awaitDestination wait for the effects. setSubscription and becomeMember are
 * called partway through some tests, so the same event is checked before and after the membership
 * changes.
 */
package de.torledex.planetwild.settings

import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import app.community.vote.SubmitCommunityVoteRequest
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.android.di.DeleteAccountProvider
import de.torledex.planetwild.android.di.PresenterFactory2
import de.torledex.planetwild.android.di.ServiceFactory
import de.torledex.planetwild.android.di.SyncManagerProvider
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nextStartedActivity
import email.EmailSender
import android.Manifest
import android.content.Intent
import android.provider.Settings
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.permission.NotificationPermissionStatus
import systemsettings.NotificationSettingsOpener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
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

/** The settings screens: each presenter as the component builds it, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTest() {
    /**
     * The cast throws ClassCastException if SyncManagerProvider returns anything but a
     * ChangeNamePresenter, so a wrong wiring fails the test when the presenter is built rather
     * than at a later event.
     */
    private fun changeName() = SyncManagerProvider(component, 0).invoke() as ChangeNamePresenter

    /**
     * The same pattern applies here: the provider's result must be a DeleteAccountPresenter or the
     * cast throws before any event is sent.
     */
    private fun deleteAccount() = DeleteAccountProvider(component, 0).invoke() as DeleteAccountPresenter

    /**
     * One presenter instance is walked through three subscription situations: signed in, PastDue,
     * then member. The membership entry's target changes from SubscriptionChoice to Membership
     * only after becomeMember.
     */
    @Test
    fun settingsOpenMembershipOnlyForARunningSubscriptionAndShowThePaymentIssue() {
        runBlocking { signIn() }
        running(PresenterFactory2(component, 0).invoke() as SettingsPresenter) { presenter ->
            presenter.tap(SettingsPresenter.Event2.OnMembershipClicked)
            awaitDestination(NavDestination.SubscriptionChoice)
            // The payment state is read right after the first navigation, so it reflects the
            // signed-in starting point, before any subscription change.
            assertEquals(PaymentState.Idle, presenter.state.value.paymentStatus)

            // PastDue must turn paymentStatus into PaymentIssue. awaitState waits for that instead
            // of reading the state once, because the change need not be visible at once.
            setSubscription(SubscriptionStatus.PastDue)
            presenter.awaitState { it.paymentStatus == PaymentState.PaymentIssue }
            presenter.tap(SettingsPresenter.Event2.OnPaymentIssueCtaClicked)
            awaitDestination(NavDestination.PaymentUpdate)

            // After becomeMember the issue clears back to Idle, and the same OnMembershipClicked
            // event now routes to Membership instead of SubscriptionChoice.
            becomeMember()
            presenter.awaitState { it.paymentStatus == PaymentState.Idle }
            presenter.tap(SettingsPresenter.Event2.OnMembershipClicked)
            awaitDestination(NavDestination.Membership)

            // Rate us leaves the app, so the assertion reads the data URI of the next started
            // activity: the store listing for this application id.
            presenter.tap(SettingsPresenter.Event2.OnRateUsClicked)
            assertEquals("https://play.google.com/store/apps/details?id=de.torledex.planetwild", nextStartedActivity().dataString)
        }
    }

    @Test
    fun accountShowsTheUserAndLogOutSignsOutOnTheBackendAndLocally() {
        runBlocking { signIn() }
        running(ServiceFactory(component, 0).invoke() as AccountPresenter) { presenter ->
            val shown = presenter.awaitState { it.email.isNotEmpty() }
            assertEquals("Ada Lovelace" to email, shown.name to shown.email)

            // Logout takes two steps: the first tap only moves to LogoutConfirmationPending, and
            // only OnLogoutConfirmed signs out and navigates to WaitingHall.
            presenter.tap(AccountPresenter.Event.OnLogoutClicked)
            presenter.awaitState { it.status == LogoutState.LogoutConfirmationPending }
            presenter.tap(AccountPresenter.Event.OnLogoutConfirmed)
            awaitDestination(NavDestination.WaitingHall)
            // Local sign-out shows as null in the first emission of both the user stream and the
            // subscription stream.
            assertNull(component.userRepository().observeAllUsers().first())
            assertNull(component.subscriptionStore().getSubscriptions().first())
            // The tokens are gone on both sides: the API now refuses the app.
            assertFalse(component.wildApi().user() is ApiSuccess)
        }
    }

    @Test
    fun changeNameRefusesBlankNamesAndSavesNewOnesSoTheNextUserHasThem() {
        runBlocking { signIn() }
        running(changeName()) { presenter ->
            presenter.awaitState { it.initialFirstName == "Ada" }
            // A whitespace-only first name is invalid, so the CTA tap below must leave the
            // backend's name unchanged.
            presenter.tap(ChangeNamePresenter.Action.OnFirstNameInputChanged("   "))
            presenter.awaitState { !it.firstNameValid }
            presenter.tap(ChangeNamePresenter.Action.OnCtaClicked)
            // A refused save produces no state to wait on, so a fixed 300 ms pause gives any
            // request time to arrive before the backend is read.
            delay(300)
            assertEquals("Ada", (component.wildApi().user() as ApiSuccess).value.user.firstName)

            presenter.tap(ChangeNamePresenter.Action.OnFirstNameInputChanged("Grace"))
            presenter.tap(ChangeNamePresenter.Action.OnLastNameInputChanged("Hopper"))
            presenter.tap(ChangeNamePresenter.Action.OnCtaClicked)
            // The save passes through Loading before the Back navigation is awaited.
            presenter.awaitState { it.status == FetchState.Loading }
            awaitDestination(NavDestination.Back)
            // destinations holds exactly one Back, which also shows the earlier blank-name tap
            // navigated nowhere.
            assertEquals(listOf(NavDestination.Back), destinations)
            // Both the local store and the backend now carry the new first and last name, which is
            // what a later reader of the user gets.
            val stored = component.userRepository().observeAllUsers().first()!!
            assertEquals("Grace" to "Hopper", stored.firstName to stored.lastName)
            assertEquals("Grace", (component.wildApi().user() as ApiSuccess).value.user.firstName)
        }
    }

    @Test
    fun aNameChangeTheBackendFailsKeepsTheScreenWithAnError() {
        runBlocking { signIn() }
        running(changeName()) { presenter ->
            presenter.awaitState { it.initialFirstName == "Ada" }
            presenter.tap(ChangeNamePresenter.Action.OnFirstNameInputChanged("Grace"))
            presenter.awaitState { it.firstName == "Grace" }
            // failNext(500) makes the next backend call fail. It is set only after the typed name
            // is in state and just before the CTA, so the save request is the call that gets the
            // error.
            backend.failNext(500)
            presenter.tap(ChangeNamePresenter.Action.OnCtaClicked)
            presenter.awaitState { it.status == FetchState.Error }
            // The typed name survives the error and no destination is recorded, so the user stays
            // on the screen with the input intact.
            assertEquals("Grace", presenter.state.value.firstName)
            assertTrue(destinations.isEmpty())
        }
    }

    @Test
    fun membershipMenuOpensTheVoteIntroUntilAVoteIsStored() {
        runBlocking { signIn() }
        // MembershipMagicLinkTask (kind 1), which should build it, names members the component
        // lacks; built here from the members its constructor takes.
        val presenter = MembershipPresenter(component.communityVoteStore(), component.navigator())
        // With no vote stored yet, the community vote entry leads to the intro.
        running(presenter) {
            presenter.tap(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked)
            awaitDestination(NavDestination.CommunityVoteIntro)
        }

        // A skipped survey is submitted on the API and a sync with true pulls it into the vote
        // store. The same presenter instance, run again, then routes the same event to
        // CommunityVote.
        runBlocking {
            component.wildApi().submitCommunityVote(SubmitCommunityVoteRequest.SurveySkipped)
            component.syncManager().sync(true)
        }
        running(presenter) {
            presenter.tap(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked)
            awaitDestination(NavDestination.CommunityVote)
            presenter.tap(MembershipPresenter.MembershipEvent.OnMembershipClicked)
            awaitDestination(NavDestination.ChangeMembership)
        }
    }

    @Test
    fun deleteAccountDeletesItOnTheBackendAndSignsOut() {
        runBlocking { signIn() }
        // Deletion is confirmed twice: OnConfirmClicked only moves to LastCheck, and
        // OnLastCheckDeleteClicked performs the delete.
        running(deleteAccount()) { presenter ->
            presenter.tap(DeleteAccountPresenter.Action.OnConfirmClicked)
            presenter.awaitState { it.status == UpdateCheckState.LastCheck }
            presenter.tap(DeleteAccountPresenter.Action.OnLastCheckDeleteClicked)
            awaitDestination(NavDestination.WaitingHall)
            assertNull(component.userRepository().observeAllUsers().first())
            // Signing in again with the same email answers AccountDoesNotExist, which shows the
            // account is gone on the backend. A non-success answer would make the ApiSuccess cast
            // throw.
            val signIn = component.authApi().signIn(SignInRequest(email))
            assertEquals(SignInResponse.AccountDoesNotExist, (signIn as ApiSuccess).value)
        }
    }

    @Test
    fun aDeletionTheBackendFailsKeepsTheSessionAndCanBeRetried() {
        runBlocking { signIn() }
        running(deleteAccount()) { presenter ->
            presenter.tap(DeleteAccountPresenter.Action.OnConfirmClicked)
            presenter.awaitState { it.status == UpdateCheckState.LastCheck }
            // The delete request is made to fail, so the session must stay: the user is still
            // signed in locally and nothing was navigated.
            backend.failNext(500)
            presenter.tap(DeleteAccountPresenter.Action.OnLastCheckDeleteClicked)
            presenter.awaitState { it.status == UpdateCheckState.Error }
            assertTrue(component.userRepository().isSignedIn())
            assertTrue(destinations.isEmpty())
            // Dismissing the error moves the status to Idle, not back to LastCheck.
            presenter.tap(DeleteAccountPresenter.Action.OnErrorDismissed)
            presenter.awaitState { it.status == UpdateCheckState.Idle }
        }
    }

    @Test
    fun aDeniedPermissionsButtonOnThePushPreferencesOpensTheSystemsNotificationSettings() {
        // The choice posted on closing is UpdateAndPushRoutesTest's; here the denied permission's branch.
        runBlocking { signIn() }
        val app = RuntimeEnvironment.getApplication()
        // POST_NOTIFICATIONS is denied on the application's shadow before the presenter is built,
        // so the permission checker reports PermissionDenied.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // PushNotificationsProvider (kind 0), which should build it, is out of the build (its
        // other kind needs an in-memory settings class no served library has); built here from
        // the component's members its constructor takes.
        val presenter = PushNotificationsPresenter(
            component.wildApi(), component.notificationPermissionChecker(), component.pushNotificationsStore(),
            NotificationSettingsOpener(app), CustomerIoPushEnabler(), component.appCoroutineScope(),
            component.analyticsTracker(), component.navigator(),
        )
        running(presenter) {
            presenter.awaitState { it.permissionStatus == NotificationPermissionStatus.PermissionDenied }
            presenter.tap(PushNotificationsPresenter.Event2.EnableNotificationsClicked)
            // With the permission denied, the enable action starts the system's per-app
            // notification settings screen.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStartedActivity().action)
        }
    }

    @Test
    fun aboutSendsNonMembersFromDiscordToTheMembershipChoiceAndTheFaqInApp() {
        runBlocking { signIn() }
        // AboutPresenterProvider (kind 0), which should build it, is out of the build (its other
        // kind needs an in-memory settings class no served library has); built here from the
        // component's members its constructor takes.
        val app = RuntimeEnvironment.getApplication()
        val presenter = AboutPresenter(EmailSender(app), component.subscriptionStore(), component.urlOpener(), component.navigator(), component.analyticsTracker())
        running(presenter) {
            // A non-member tapping the Discord entry gets a sheet and no started activity. The
            // sheet's CTA closes it and goes to SubscriptionChoice.
            presenter.tap(AboutPresenter.Action.OnDiscordClicked)
            presenter.awaitState { it.isDiscordSheetVisible }
            assertNull(shadowOf(app).nextStartedActivity)
            presenter.tap(AboutPresenter.Action.OnDiscordSheetCtaClicked)
            awaitDestination(NavDestination.SubscriptionChoice)
            assertFalse(presenter.state.value.isDiscordSheetVisible)
            // The FAQ stays inside the app as a WebView destination.
            presenter.tap(AboutPresenter.Action.OnFaqClicked)
            awaitDestination(NavDestination.WebView("https://app.example/faq"))

            presenter.tap(AboutPresenter.Action.OnHelloClicked("Hi", "Hello there"))
            // The started intent wraps the mail intent in EXTRA_INTENT. The mail's EXTRA_EMAIL
            // holds exactly one address.
            val mail = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(listOf("hello@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

            // Once the user is a member, the Discord entry skips the sheet and starts an activity
            // whose data is the community URL.
            becomeMember()
            presenter.tap(AboutPresenter.Action.OnDiscordClicked)
            assertEquals("https://app.example/discord", nextStartedActivity().dataString)
        }
    }
}
