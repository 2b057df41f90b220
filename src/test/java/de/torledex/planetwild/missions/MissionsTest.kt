/*
 * Drives the missions map, grid and report presenters as the component builds them, and each test
 * signs in first. Each test wraps a presenter in running, waits with awaitState until a state
 * matching its predicate arrives, sends actions with tap and checks the navigation that follows
 * with awaitDestination. The map and reaction tests sync again after their screen is gone, to show
 * their writes reached the server and not only the local stores.
 */
package de.torledex.planetwild.missions

import de.torledex.planetwild.AppUnderTest.component
import android.content.ClipboardManager
import android.content.Intent
import androidx.core.content.ContextCompat
import app.mission2.LocatedMission
import app.mission2.ScreenAction
import app.mission2.UiMission
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.eventually
import de.torledex.planetwild.android.di.AccountAndMissionsPresenterFactory
import de.torledex.planetwild.android.di.MissionReportPresenterProvider
import de.torledex.planetwild.android.di.NameAttributionProvider
import de.torledex.planetwild.model.share.ShareItem
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nextStartedActivity
import de.torledex.planetwild.store.hasCompleted
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The missions map, grid and report, sharing and reactions, as the component builds them. */
@RunWith(RobolectricTestRunner::class)
class MissionsTest : AppTest() {
    /**
     * Builds one mission's report presenter through the component's provider and casts it to
     * MissionReportPresenter so the tests can read its state and send its actions; the cast throws
     * if the provider yields another presenter type.
     */
    private fun report(number: String) =
        MissionReportPresenterProvider(component, 0).invoke(number, false) as MissionReportPresenter

    @Test
    fun theMapShowsTheSyncedMissionsAtTheirPlacesAndMarksTheChecklistTaskOnTheServer() {
        runBlocking { signIn() }
        val map = AccountAndMissionsPresenterFactory(component, 1).invoke() as MissionsMapPresenter
        running(map) {
            val missions = map.awaitState { it.missions.isNotEmpty() }.missions
            // The map orders mission 2 before mission 1, so first() here and below is mission 2,
            // whose report the tap opens.
            assertEquals(listOf("2", "1"), missions.map { it.mission.number })
            assertEquals(LocatedMission.Coordinates(38.5, -8.9), missions.first().coordinates)
            assertFalse(map.state.value.hasPaymentIssue)

            map.tap(MissionsMapPresenter.Action.OnMissionClicked(missions.first().mission))
            awaitDestination(NavDestination.MissionReport("2", scrollToUpdate = false))
            map.tap(MissionsMapPresenter.Action.OnGridViewClicked)
            awaitDestination(NavDestination.MissionsGrid)

            val checklist = component.onboardingChecklistStore()
            // The checklist is read through eventually, so the mark may land some time after the
            // tap returns.
            eventually { checklist.hasCompleted(OnboardingTaskId.ExploreMissions) }
        }
        // The next sync writes the server's checklist over the local one: the mark was posted.
        runBlocking {
            // The pause gives the mark's post time to reach the server before the sync replaces
            // the local checklist; without it the sync could bring back an unmarked list and the
            // assertion would fail.
            delay(500)
            component.syncManager().sync(includeUser = false)
            assertTrue(component.onboardingChecklistStore().hasCompleted(OnboardingTaskId.ExploreMissions))
        }
    }

    @Test
    fun theGridListsTheMissionsAndOpensOnesReport() {
        runBlocking { signIn() }
        val grid = NameAttributionProvider(component, 1).invoke() as MissionsGridPresenter
        running(grid) {
            val missions = grid.awaitState { it.missions.isNotEmpty() }.missions
            // Names come in the map's order, mission 2 then mission 1, so missions[1] is mission
            // 1, the destination awaited below.
            assertEquals(listOf("Seagrass meadows", "Lynx return"), missions.map { it.name })
            grid.tap(MissionsGridPresenter.MissionsGridAction.OnMissionClicked(missions[1]))
            awaitDestination(NavDestination.MissionReport("1", scrollToUpdate = false))
            grid.tap(MissionsGridPresenter.MissionsGridAction.OnUpClicked)
            awaitDestination(NavDestination.Up)
        }
    }

    @Test
    fun theReportShowsItsMissionPhotosAndBadgeAndGoesBack() {
        runBlocking { signIn() }
        running(report("1")) { presenter ->
            val mission = presenter.awaitState { it.mission != null }.mission!!
            assertEquals("Lynx return", mission.name)
            assertEquals("Ada", presenter.state.value.userName)
            // The synced link keeps its label and URL, and opens outside the app.
            val link = mission.links.single()
            assertEquals(UiMission.Link("Project page", "${backend.baseUrl}/files/seed/project-1.html"), link)
            presenter.tap(MissionReportPresenter.Action.OnLinkClicked(link.url))
            // The link is checked through the intent the app started, not through a navigation
            // destination.
            assertEquals(link.url, nextStartedActivity().dataString)

            presenter.tap(MissionReportPresenter.Action.OnPhotoClicked(0))
            // Status moves to Photos on the tap and back to Idle on dismissal; each awaitState
            // blocks until that status is reached.
            presenter.awaitState { it.status == ScreenAction.Photos }
            presenter.tap(MissionReportPresenter.Action.OnPhotoDismissed)
            presenter.awaitState { it.status == ScreenAction.Idle }
            // The mission has an attribution plan: its contribution card shows the badge.
            presenter.tap(MissionReportPresenter.Action.OnContributionClicked)
            presenter.awaitState { it.status == ScreenAction.Badge }
            presenter.tap(MissionReportPresenter.Action.Back)
            awaitDestination(NavDestination.Back)
        }
    }

    @Test
    fun eachShareItemSendsTheMissionsShareText() {
        runBlocking { signIn() }
        val app = RuntimeEnvironment.getApplication()
        running(report("2")) { presenter ->
            presenter.awaitState { it.mission != null }
            presenter.tap(MissionReportPresenter.Action.OnShareClicked)
            // No Instagram app here: stories are left out.
            val items = presenter.awaitState { it.status == ScreenAction.Share }.shareItems
            // Copied is not offered up front: it joins the list only after Copy is tapped, as the
            // next step checks.
            assertEquals(ShareItem.entries - ShareItem.Copied - ShareItem.InstagramStories, items)

            presenter.tap(MissionReportPresenter.Action.OnShareItemClicked(ShareItem.Copy))
            presenter.awaitState { ShareItem.Copied in it.shareItems }
            // Both !! fail the test outright if the clipboard service or its clip is missing; the
            // clip's first item holds the mission's share text.
            val clip = ContextCompat.getSystemService(app, ClipboardManager::class.java)!!.primaryClip!!
            assertEquals("I support the seagrass meadows.", clip.getItemAt(0).text)

            // Each pair names a share item and the package its intent must target; More has null,
            // so the inner intent is left open to any app in the chooser.
            for ((item, target) in listOf(ShareItem.Whatsapp to "com.whatsapp", ShareItem.More to null)) {
                presenter.tap(MissionReportPresenter.Action.OnShareItemClicked(item))
                val chooser = nextStartedActivity()
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                // The untyped getParcelableExtra is deprecated on newer APIs; the suppression only
                // silences that warning.
                @Suppress("DEPRECATION")
                val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(target, sent.`package`)
                assertEquals("I support the seagrass meadows.", sent.getStringExtra(Intent.EXTRA_TEXT))
            }
        }
    }

    @Test
    fun reactionsAreForMembersAndReachTheServer() {
        runBlocking { signIn() }
        running(report("2")) { presenter ->
            presenter.awaitState { it.mission != null }
            // A non-member's emoji tap shows the upsell sheet, whose call to action leads to the
            // subscription choice.
            presenter.tap(MissionReportPresenter.Action.OnEmojiClicked("🐋", fromPicker = false))
            presenter.awaitState { it.status == ScreenAction.Upsell }
            presenter.tap(MissionReportPresenter.Action.OnUpsellSheetCtaClicked)
            awaitDestination(NavDestination.SubscriptionChoice)

            becomeMember()
            // Waiting for hasRunningSubscription makes sure the second tap is handled as a
            // member's; tapping earlier could hit the upsell again.
            presenter.awaitState { it.hasRunningSubscription }
            presenter.tap(MissionReportPresenter.Action.OnEmojiClicked("🐋", fromPicker = false))
            val reaction = presenter.awaitState { it.emojiReactions.isNotEmpty() }.emojiReactions.single()
            // The reaction is keyed by the mission's id, "mission-2", not by its number "2".
            assertEquals("mission-2", reaction.missionId)
            assertEquals(listOf("🐋" to 1), reaction.reactions.map { it.emoji to it.count })
        }
        // The next sync brings the reaction back from the server, as this user's.
        runBlocking {
            delay(500)
            component.syncManager().sync(includeUser = false)
            val stored = component.missionReactionStore().emojiReactions().first().single { it.missionId == "mission-2" }
            // The third field, reacted, being true marks the count of one as the current user's
            // own reaction.
            assertEquals(listOf(Triple("🐋", 1, true)), stored.reactions.map { Triple(it.emoji, it.count, it.reacted) })
        }
    }
}
