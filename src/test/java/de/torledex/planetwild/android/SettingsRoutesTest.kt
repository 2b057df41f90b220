/*
 * Drives settings and the screens behind it through MainActivity. Each test signs in an onboarded
 * subscriber through the component and starts the activity. It reaches settings either through the
 * missions tab's icon button or by navigating straight there in openSettings. It then clicks rows
 * by the texts they show. The private helpers read texts from every window, not just the
 * activity's decor view. The click helper waits for a text, then acts in the last window in the
 * list that shows it. Outcomes are checked on screen, in started intents, in local stores and
 * settings, and by querying the backend through wildApi.
 */
package de.torledex.planetwild.android

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.community.vote.CommunityVoteResponse
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.auth.AuthService
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nextStartedActivity
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Settings and what it leads to: account and log out, delete account, the membership menu with
 * the community-vote intro, and about, in MainActivity against
 * the stubs/ backend. Sheets and dialogs are windows of their own, so every window is read.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRoutesTest : AppTest() {

    @Test
    fun theMapsSettingsButtonOpensSettingsWithTheVersionTheRowsAndThePaymentBannerAndRateUsOpensTheStore() {
        runBlocking {
            component.signInOnboardedSubscriber(backend, email)
            // A past-due subscription is what makes settings show its payment banner.
            setSubscription(SubscriptionStatus.PastDue)
        }
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { texts().isNotEmpty() }
        activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions))
        // The map's settings button shows only its icon.
        runUntil { clickable { "Filter" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } != null }
        // The click action is invoked directly, because click(text) only matches shown text.
        clickable { "Filter" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }!!.let { it.config[SemanticsActions.OnClick].action!!.invoke() }
        runUntil { texts().containsAll(listOf("Settings", "2.8.0 (1 August 2026)", "Account", "Membership", "Push notifications", "About", "Rate us")) }
        // The backend's subscription is past due.
        runUntil { texts().any { it == "There is a problem with your payment" || it == "Your payment is being processed" } }
        click("Rate us")
        // Rate us must start an activity whose data is this app package's store listing.
        assertEquals("https://play.google.com/store/apps/details?id=de.torledex.planetwild", runBlocking { nextStartedActivity() }.dataString)
        click("2.8.0 (1 August 2026)")
        // Tapping the version row runs an update check; with nothing newer, the latest-version
        // message shows.
        runUntil { "You are using the latest version of the app." in texts() }
    }

    @Test
    fun accountShowsTheNamesAndLogOutEmptiesTheSessionAndTheStores() {
        openSettings()
        click("Account")
        runUntil { texts().containsAll(listOf("Ada Lovelace", email)) }
        click("Settings account logout")
        // Logging out leads to a screen whose observe option then leads to sign up.
        runUntil { "Community go to observe" in texts() }
        click("Community go to observe")
        runUntil { "Sign up" in texts() }
        // Logging out must clear the access token, the stored user and the stored missions, not
        // just the screen.
        runBlocking {
            assertNull(component.preferencesSettings().getStringOrNull("accessToken"))
            assertNull(component.userRepository().observeAllUsers().first())
            assertTrue(component.missionStore().observeMissions().first().isEmpty())
        }
    }

    @Test
    fun deletingTheAccountAfterTheLastCheckRemovesItFromTheBackendAndAFailureOffersARetry() {
        openSettings()
        click("Account")
        click("Settings account delete")
        // The confirm step comes before the last check; only the last check's delete is made to
        // fail.
        click("Delete account confirm")
        // The backend's first answer is an error: the dialog tells of it, and the account stays.
        backend.failNext(500)
        click("Delete account last check delete")
        // The error shows in a dialog; Ok dismisses it and the flow is retried from the confirm
        // step.
        runUntil { "Account general error" in texts() }
        click("Ok")
        click("Delete account confirm")
        click("Delete account last check delete")
        runUntil { "Sign up" in texts() }
        // The sign-in result proves the backend no longer knows the account, not only that the app
        // signed out.
        runBlocking { assertEquals(AuthService.SignInResult.AccountDoesNotExist, component.authService().signIn(email)) }
    }

    @Test
    fun theMembershipMenusVoteOpensTheIntroWhoseStartOpensTheVoteAndWhoseSkipIsPosted() {
        val activity = openSettings()
        click("Membership")
        click("Community vote")
        runUntil { "Help choose the next mission" in texts() }
        click("Start")
        runUntil { "Skip" in texts() && "Help choose the next mission" !in texts() }
        // Back from the vote returns to the intro, so its Skip can be tried as well.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { "Help choose the next mission" in texts() }
        click("Skip")
        runUntil { "Your membership" in texts() && "Help choose the next mission" !in texts() }
        // The skip is posted asynchronously, so the backend is polled; `as?` yields null on a
        // failed call, which keeps the wait going.
        runUntil { runBlocking { (component.wildApi().getCommunityVote() as? ApiSuccess)?.value } == CommunityVoteResponse.SurveySkipped }
    }

    @Test
    fun aboutsMailRowsSendTheHelloMailAndShareTheHelp() {
        openSettings()
        click("About")
        click("Help no login faq")
        // The hello row starts a chooser; the mail intent inside it is a SENDTO with exactly one
        // recipient.
        val hello = runBlocking { nextStartedActivity() }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, hello.action)
        assertEquals("hello@app.example", hello.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        click("Help phone")
        val help = runBlocking { nextStartedActivity() }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The help row shares through SEND rather than addressing a mail.
        assertEquals(Intent.ACTION_SEND, help.action)
    }

    /** A signed-in member on settings, as the tabs' settings buttons open it. */
    private fun openSettings(): MainActivity {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { texts().isNotEmpty() }
        // The navigator is driven directly, skipping the tabs; the wait below ensures the screen
        // is composed.
        component.navigator.navigate(NavDestination.Settings)
        runUntil { texts().containsAll(listOf("Settings", "Account")) }
        return activity
    }

    /**
     * Texts of every window, so open dialogs and sheets are included.
     */
    private fun texts(): List<String> = windows().flatMap { texts(it) }

    private fun clickable(matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Children are searched before the node itself, so the innermost clickable match wins. A
        // node also matches through a direct child, such as an icon inside a button.
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && (matches(it) || it.children.any { child -> matches(child) }) }
        return windows().flatMap { roots(it) }.firstNotNullOfOrNull { find(it) }
    }

    private fun click(text: String) {
        runUntil { text in texts() }
        // The last window in the list is tried first, so a dialog's copy of a text is preferred
        // over the screen below it. click() then idles the main looper.
        windows().reversed().first { text in texts(it) }.let { click(it, text) }
    }
}
