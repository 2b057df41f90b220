/*
 * Robolectric tests that sign in, then drive the profile, profile-picture and referral-code
 * presenters from the shared component, checking their states, navigation and side effects. Every
 * test calls signIn inside runBlocking first, then hands a presenter to running, where it taps
 * actions in order and waits on state predicates between steps. Later checks depend on the earlier
 * steps having reached the state. Two helpers build the picture chooser through its provider and
 * read the stored user from the user repository. The picture tests compare that stored user with
 * the URL the presenter reports.
 */
package de.torledex.planetwild.user

import de.torledex.planetwild.AppUnderTest.component
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.mission2.BadgeState
import coil.Coil
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.eventually
import de.torledex.planetwild.android.di.PresenterFactory
import de.torledex.planetwild.android.di.ProfilePictureSubscriptionProvider
import de.torledex.planetwild.android.share.AndroidSharer
import de.torledex.planetwild.download.Downloader
import de.torledex.planetwild.model.subscription.BillingPeriod
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nextStartedActivity
import de.torledex.planetwild.store.hasCompleted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import money.Price
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import picker.ProfileData
import java.net.URL

/** The profile, its picture and the referral code, as the component builds them. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * Built through the provider and cast, so the test fails with a cast error if the provider
     * returns any other presenter; each call makes a new one.
     */
    private fun chooser() = ProfilePictureSubscriptionProvider(component, 0).invoke() as ChooseProfilePicturePresenter

    /**
     * Takes the repository's first emission; the !! turns a null result into a failure, so this
     * must run after signIn has stored a user.
     */
    private suspend fun storedUser() = component.userRepository().observeAllUsers().first()!!

    @Test
    fun theProfileShowsTheUserTheirBadgesAndAfterwardsTheirMembership() {
        runBlocking { signIn() }
        val profile = PresenterFactory(component, 0).invoke() as ProfilePresenter
        running(profile) { presenter ->
            val model = presenter.awaitState { it.badgeItems.isNotEmpty() }
            assertEquals("Ada Lovelace", model.userName)
            assertEquals(false, model.hasRunningSubscription)
            assertNull(model.plan)
            // Both synced missions carry a badge; an even count is padded with two empty slots.
            assertEquals(2, model.missionsContributed)
            assertEquals(listOf("2", "1"), model.badgeItems.filterIsInstance<BadgeState.Badge>().map { it.mission.number })
            assertEquals(2, model.badgeItems.count { it == BadgeState.Empty })

            // Without a badge chosen, opening a report does nothing.
            presenter.tap(ProfilePresenter.Action.OnOpenMissionReportClicked)
            // Given the order asserted above, the last badge is mission "1", so the report opened
            // below is for "1".
            val badge = model.badgeItems.filterIsInstance<BadgeState.Badge>().last().mission
            presenter.tap(ProfilePresenter.Action.OnBadgeClicked(badge))
            presenter.awaitState { it.lastBadgeClicked == badge }
            presenter.tap(ProfilePresenter.Action.OnOpenMissionReportClicked)
            awaitDestination(NavDestination.MissionReport("1", false))
            // A single entry proves that the earlier report tap, made with no badge chosen, sent
            // nothing.
            assertEquals(listOf<NavDestination>(NavDestination.MissionReport("1", false)), destinations)

            // Membership comes only after the badge checks, so those ran without a subscription;
            // the same presenter must then show the plan without being rebuilt.
            becomeMember()
            val member = presenter.awaitState { it.hasRunningSubscription == true }
            assertEquals(SubscriptionPlan.Hero, member.plan)
            assertEquals(Price("EUR", 1200), member.price)
            assertEquals(BillingPeriod.Monthly, member.billingPeriod)
        }
    }

    @Test
    fun aDefaultPictureBecomesTheUsersAndMarksTheChecklistTask() {
        runBlocking { signIn() }
        running(chooser()) { presenter ->
            val suggestions = presenter.awaitState { it.suggestions.isNotEmpty() }.suggestions
            assertEquals(listOf("fish", "fox", "owl"), suggestions.map { it.title })
            presenter.tap(ChooseProfilePicturePresenter.Event.OnSuggestionClicked(suggestions[1]))
            presenter.awaitState { it.status == ProfileData.Uploading }
            val done = presenter.awaitState { it.status == ProfileData.Done }
            // The expected URL is built from backend.baseUrl because the backend's port is only
            // chosen when it starts.
            assertEquals("${backend.baseUrl}/files/seed/fox.png", done.chosenProfilePictureUrl)
            // Checking the stored user ties the presenter's Done state to persisted data, not only
            // to its own field.
            assertEquals(done.chosenProfilePictureUrl, storedUser().profilePictureUrl)
            assertTrue(component.onboardingChecklistStore().hasCompleted(OnboardingTaskId.CustomizePhoto))
            presenter.tap(ChooseProfilePicturePresenter.Event.OnContinueClicked)
            awaitDestination(NavDestination.Back)
        }
    }

    @Test
    fun aCroppedPhotoIsUploadedAndAFailedUploadLeavesThePictureAsItWas() {
        runBlocking { signIn() }
        // An 8 by 8 bitmap with every pixel set to one color gives the upload real bytes, which
        // the last check reads back from the server.
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E7D32.toInt()) }
        running(chooser()) { presenter ->
            presenter.awaitState { it.userName.isNotEmpty() }
            backend.failNext(500)
            presenter.tap(ChooseProfilePicturePresenter.Event.OnPhotoCropped(photo))
            presenter.awaitState { it.status == ProfileData.Failed }
            assertNull(storedUser().profilePictureUrl)
            // Back from the error returns to the choice rather than leaving.
            presenter.tap(ChooseProfilePicturePresenter.Event.OnBackClicked)
            presenter.awaitState { it.status == ProfileData.Idle }
            assertTrue(destinations.isEmpty())

            presenter.tap(ChooseProfilePicturePresenter.Event.OnPhotoCropped(photo))
            val url = presenter.awaitState { it.status == ProfileData.Done }.chosenProfilePictureUrl!!
            assertEquals(url, storedUser().profilePictureUrl)
            // The server keeps the uploaded bytes at the picture's URL.
            assertTrue(URL(url).readBytes().isNotEmpty())
        }
    }

    @Test
    fun theReferralCodeIsShownCopiedAndShared() {
        runBlocking { signIn() }
        val app = RuntimeEnvironment.getApplication()
        // Built as DispatchAction (kind 2) builds it from the component; that file is not in the build yet.
        val presenter = component.run {
            ReferralCodePresenter(
                userRepository(),
                AndroidSharer(module.context, Downloader(module.context, Coil.imageLoader(module.context), httpClient())),
                analyticsTracker(),
                navigator,
            )
        }
        running(presenter) {
            val code = presenter.awaitState { it.code.isNotEmpty() }.code
            assertEquals(storedUser().referralCode, code)
            presenter.tap(ReferralCodePresenter.ReferralCodeAction.OnCopyClicked)
            // The clipboard is polled because the copy may land after the tap returns; the first
            // clip item's text must equal the code.
            eventually { ContextCompat.getSystemService(app, ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text == code }
            presenter.tap(ReferralCodePresenter.ReferralCodeAction.OnShareClicked("Join me: $code"))
            // Sharing starts a chooser, and the send intent sits in its EXTRA_INTENT, which is
            // read with the deprecated untyped getParcelableExtra; this is why the warning is
            // suppressed.
            val chooser = nextStartedActivity()
            @Suppress("DEPRECATION")
            val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals("Join me: $code", sent.getStringExtra(Intent.EXTRA_TEXT))
            presenter.tap(ReferralCodePresenter.ReferralCodeAction.OnUpClicked)
            awaitDestination(NavDestination.Up)
        }
    }
}
