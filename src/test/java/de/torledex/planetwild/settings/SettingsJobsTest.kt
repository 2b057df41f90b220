package de.torledex.planetwild.settings

import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import app.community.vote.SubmitCommunityVoteRequest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.backend
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.AppUnderTest.signUp
import de.torledex.planetwild.NavRecorder
import de.torledex.planetwild.android.di.DeleteAccountProvider
import de.torledex.planetwild.android.di.PresenterFactory2
import de.torledex.planetwild.android.di.ServiceFactory
import de.torledex.planetwild.android.di.SyncManagerProvider
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import email.EmailSender
import android.Manifest
import android.content.Intent
import android.provider.Settings
import de.torledex.planetwild.cio.CustomerIoPushEnabler
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.permission.NotificationPermissionStatus
import systemsettings.NotificationSettingsOpener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

/** Jobs 39 to 45: each presenter as the component builds it, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = AppUnderTest.startBackend()
        @JvmStatic @AfterClass fun stop() = AppUnderTest.stopBackend()
    }

    @After
    fun signOut() = AppUnderTest.signOut()

    /** Lets the presenter's collectors reach their next suspension, where events are taken. */
    private suspend fun settle() = delay(300)

    @Test
    fun settingsOpenMembershipOnlyForARunningSubscriptionAndShowThePaymentIssue() = runBlocking {
        signUp("settings@mail.example")
        val presenter = PresenterFactory2(component, 0).invoke() as SettingsPresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        settle()
        presenter.sendEvent(SettingsPresenter.Event2.OnMembershipClicked)
        nav.await(NavDestination.SubscriptionChoice)
        assertEquals(PaymentState.Idle, presenter.state.value.paymentStatus)

        backend.setSubscription("settings@mail.example", AppUnderTest.subscription(SubscriptionStatus.PastDue))
        component.syncManager().sync(true)
        withTimeout(10_000) { presenter.state.first { it.paymentStatus == PaymentState.PaymentIssue } }
        presenter.sendEvent(SettingsPresenter.Event2.OnPaymentIssueCtaClicked)
        nav.await(NavDestination.PaymentUpdate)

        backend.setSubscription("settings@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
        component.syncManager().sync(true)
        withTimeout(10_000) { presenter.state.first { it.paymentStatus == PaymentState.Idle } }
        presenter.sendEvent(SettingsPresenter.Event2.OnMembershipClicked)
        nav.await(NavDestination.Membership)

        presenter.sendEvent(SettingsPresenter.Event2.OnRateUsClicked)
        settle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=de.torledex.planetwild", opened.dataString)
        job.cancel(); nav.stop()
    }

    @Test
    fun accountShowsTheUserAndLogOutSignsOutOnTheBackendAndLocally() = runBlocking {
        signUp("account@mail.example", "Grace", "Hopper")
        val presenter = ServiceFactory(component, 0).invoke() as AccountPresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        val shown = withTimeout(10_000) { presenter.state.first { it.email.isNotEmpty() } }
        assertEquals("Grace Hopper" to "account@mail.example", shown.name to shown.email)

        presenter.sendEvent(AccountPresenter.Event.OnLogoutClicked)
        settle()
        assertEquals(LogoutState.LogoutConfirmationPending, presenter.state.value.status)
        presenter.sendEvent(AccountPresenter.Event.OnLogoutConfirmed)
        nav.await(NavDestination.WaitingHall)
        assertNull(component.userRepository().observeAllUsers().first())
        assertNull(component.subscriptionStore().getSubscriptions().first())
        // The tokens are gone on both sides: the API now refuses the app.
        assertFalse(component.wildApi().user() is ApiSuccess)
        job.cancel(); nav.stop()
    }

    @Test
    fun changeNameRefusesBlankNamesAndSavesNewOnesSoTheNextUserHasThem() = runBlocking {
        signUp("name@mail.example")
        val presenter = SyncManagerProvider(component, 0).invoke() as ChangeNamePresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        withTimeout(10_000) { presenter.state.first { it.initialFirstName == "Ada" } }

        presenter.sendEvent(ChangeNamePresenter.Action.OnFirstNameInputChanged("   "))
        settle()
        assertFalse(presenter.state.value.firstNameValid)
        presenter.sendEvent(ChangeNamePresenter.Action.OnCtaClicked)
        settle()
        assertEquals("Ada", (component.wildApi().user() as ApiSuccess).value.user.firstName)

        presenter.sendEvent(ChangeNamePresenter.Action.OnFirstNameInputChanged("Grace"))
        settle()
        presenter.sendEvent(ChangeNamePresenter.Action.OnLastNameInputChanged("Hopper"))
        settle()
        presenter.sendEvent(ChangeNamePresenter.Action.OnCtaClicked)
        nav.await(NavDestination.Back)
        assertEquals(listOf(NavDestination.Back), nav.destinations)
        val stored = component.userRepository().observeAllUsers().first()!!
        assertEquals("Grace" to "Hopper", stored.firstName to stored.lastName)
        assertEquals("Grace", (component.wildApi().user() as ApiSuccess).value.user.firstName)
        job.cancel(); nav.stop()
    }

    @Test
    fun aNameChangeTheBackendFailsKeepsTheScreenWithAnError() = runBlocking {
        signUp("name-error@mail.example")
        val presenter = SyncManagerProvider(component, 0).invoke() as ChangeNamePresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        withTimeout(10_000) { presenter.state.first { it.initialFirstName == "Ada" } }
        presenter.sendEvent(ChangeNamePresenter.Action.OnFirstNameInputChanged("Grace"))
        settle()
        backend.failNext(500)
        presenter.sendEvent(ChangeNamePresenter.Action.OnCtaClicked)
        withTimeout(10_000) { presenter.state.first { it.status == FetchState.Error } }
        assertEquals("Grace", presenter.state.value.firstName)
        assertTrue(nav.destinations.isEmpty())
        job.cancel(); nav.stop()
    }

    @Test
    fun membershipMenuOpensTheVoteIntroUntilAVoteIsStored() = runBlocking {
        signUp("membership@mail.example")
        // MembershipMagicLinkTask (kind 1), which should build it, names members the component
        // lacks; built here from the members its constructor takes.
        val presenter = MembershipPresenter(component.communityVoteStore(), component.navigator())
        val nav = NavRecorder(this, component.navigator())
        var job = launch { presenter.start() }
        settle()
        presenter.sendEvent(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked)
        nav.await(NavDestination.CommunityVoteIntro)
        job.cancel()

        component.wildApi().submitCommunityVote(SubmitCommunityVoteRequest.SurveySkipped)
        component.syncManager().sync(true)
        job = launch { presenter.start() }
        settle()
        presenter.sendEvent(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked)
        nav.await(NavDestination.CommunityVote)
        presenter.sendEvent(MembershipPresenter.MembershipEvent.OnMembershipClicked)
        nav.await(NavDestination.ChangeMembership)
        job.cancel(); nav.stop()
    }

    @Test
    fun deleteAccountDeletesItOnTheBackendAndSignsOut() = runBlocking {
        signUp("delete@mail.example")
        val presenter = DeleteAccountProvider(component, 0).invoke() as DeleteAccountPresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        settle()
        presenter.sendEvent(DeleteAccountPresenter.Action.OnConfirmClicked)
        settle()
        assertEquals(UpdateCheckState.LastCheck, presenter.state.value.status)
        presenter.sendEvent(DeleteAccountPresenter.Action.OnLastCheckDeleteClicked)
        nav.await(NavDestination.WaitingHall)
        assertNull(component.userRepository().observeAllUsers().first())
        val signIn = component.authApi().signIn(SignInRequest("delete@mail.example"))
        assertEquals(SignInResponse.AccountDoesNotExist, (signIn as ApiSuccess).value)
        job.cancel(); nav.stop()
    }

    @Test
    fun aDeletionTheBackendFailsKeepsTheSessionAndCanBeRetried() = runBlocking {
        signUp("delete-error@mail.example")
        val presenter = DeleteAccountProvider(component, 0).invoke() as DeleteAccountPresenter
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        settle()
        presenter.sendEvent(DeleteAccountPresenter.Action.OnConfirmClicked)
        settle()
        backend.failNext(500)
        presenter.sendEvent(DeleteAccountPresenter.Action.OnLastCheckDeleteClicked)
        withTimeout(10_000) { presenter.state.first { it.status == UpdateCheckState.Error } }
        assertTrue(component.userRepository().isSignedIn())
        assertTrue(nav.destinations.isEmpty())
        presenter.sendEvent(DeleteAccountPresenter.Action.OnErrorDismissed)
        settle()
        assertEquals(UpdateCheckState.Idle, presenter.state.value.status)
        job.cancel(); nav.stop()
    }

    @Test
    fun pushPreferenceIsPostedWhenTheScreenClosesAndTheServersValueStored() = runBlocking {
        signUp("push@mail.example")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission's state is read through MainActivity, on screen behind the settings.
        AppUnderTest.startMainActivity()
        // PushNotificationsProvider (kind 0), which should build it, is out of the build (its
        // other kind needs an in-memory settings class no served library has); built here from
        // the component's members its constructor takes.
        val presenter = PushNotificationsPresenter(
            component.wildApi(), component.notificationPermissionChecker(), component.pushNotificationsStore(),
            NotificationSettingsOpener(app), CustomerIoPushEnabler(), component.appCoroutineScope(),
            component.analyticsTracker(), component.navigator(),
        )
        val job = launch { presenter.start() }
        val shown = withTimeout(10_000) { presenter.state.first { it.selectedStatus != null && it.permissionStatus != null } }
        assertEquals(NotificationPreferencesStatus.All to NotificationPermissionStatus.PermissionDenied, shown.selectedStatus to shown.permissionStatus)
        presenter.sendEvent(PushNotificationsPresenter.Event2.EnableNotificationsClicked)
        settle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        presenter.sendEvent(PushNotificationsPresenter.Event2.OnPreferenceClicked(NotificationPreferencesStatus.MissionUpdates))
        settle()
        assertEquals(NotificationPreferencesStatus.All, (component.wildApi().getNotificationPreferences() as ApiSuccess).value.preferences.push)
        job.cancel()
        withTimeout(10_000) {
            component.pushNotificationsStore().observeByChannel(CommunicationChannel.Push).first { it == NotificationPreferencesStatus.MissionUpdates }
        }
        assertEquals(NotificationPreferencesStatus.MissionUpdates, (component.wildApi().getNotificationPreferences() as ApiSuccess).value.preferences.push)
    }

    @Test
    fun aboutSendsNonMembersFromDiscordToTheMembershipChoiceAndTheFaqInApp() = runBlocking {
        signUp("about@mail.example")
        // AboutPresenterProvider (kind 0), which should build it, is out of the build (its other
        // kind needs an in-memory settings class no served library has); built here from the
        // component's members its constructor takes.
        val app = RuntimeEnvironment.getApplication()
        val presenter = AboutPresenter(EmailSender(app), component.subscriptionStore(), component.urlOpener(), component.navigator(), component.analyticsTracker())
        val nav = NavRecorder(this, component.navigator())
        val job = launch { presenter.start() }
        settle()
        presenter.sendEvent(AboutPresenter.Action.OnDiscordClicked)
        withTimeout(10_000) { presenter.state.first { it.isDiscordSheetVisible } }
        assertNull(shadowOf(app).nextStartedActivity)
        presenter.sendEvent(AboutPresenter.Action.OnDiscordSheetCtaClicked)
        nav.await(NavDestination.SubscriptionChoice)
        assertFalse(presenter.state.value.isDiscordSheetVisible)
        presenter.sendEvent(AboutPresenter.Action.OnFaqClicked)
        nav.await(NavDestination.WebView("https://app.example/faq"))

        presenter.sendEvent(AboutPresenter.Action.OnHelloClicked("Hi", "Hello there"))
        settle()
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("hello@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        backend.setSubscription("about@mail.example", AppUnderTest.subscription(SubscriptionStatus.Active))
        component.syncManager().sync(true)
        presenter.sendEvent(AboutPresenter.Action.OnDiscordClicked)
        settle()
        assertEquals("https://app.example/discord", shadowOf(app).nextStartedActivity.dataString)
        job.cancel(); nav.stop()
    }
}
