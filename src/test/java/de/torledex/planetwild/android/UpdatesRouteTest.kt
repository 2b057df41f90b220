package de.torledex.planetwild.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.navigationRequests
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The updates tab as a member reaches it: signed in, the waiting
 * hall's "Tap to continue" leads home (Root), where the feed the backend holds shows.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatesRouteTest : AppTest() {

    private lateinit var activity: MainActivity
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun endCollector() = scope.cancel()

    @Test
    fun homeIsTheUpdatesTabWithTheFeedAndTheBottomBarSwitchesTabs() {
        landOnUpdates()
        listOf("New mission", "Membership started", "Get started").forEach { scrollTo(it) }
        tap(string(R.string.nav_missions))
        runUntil { route() == "missionsMap" }
        tap(string(R.string.nav_updates))
        runUntil { route() == "updates" && "Get started" in shown() }
    }

    @Test
    fun pullToRefreshSyncsAgainAndDismissingTheCtaPostsTheCardAction() {
        landOnUpdates()
        runUntil { "No thanks" in shown() }
        val synced = backend.calls("/v1/feed")
        pullDown(activity.window.decorView)
        runUntil { backend.calls("/v1/feed") > synced }
        tap("No thanks")
        runUntil { backend.calls("/v1/feed/card-action") == 1 && "No thanks" !in shown() }
    }

    @Test
    fun aNewMissionCardLeadsToItsReport() {
        landOnUpdates()
        runUntil { "Seagrass meadows" in shown() }
        // The navigator is asked for the mission's report.
        val requests = component.navigationRequests(scope)
        tap("Seagrass meadows")
        runUntil { NavDestination.MissionReport("2", false) in synchronized(requests) { requests.map { it.destination } } }
    }

    @Test
    fun theNewBadgeCardsOverlayHidesTheBottomBarUntilItIsDismissed() {
        landOnUpdates()
        scrollTo("Your lynx badge")
        // The card's badge picture, described by its mission's name, opens the overlay.
        tapPicture("Lynx return")
        runUntil { string(R.string.new_badge_title) in shown() && string(R.string.nav_missions) !in shown() }
        // The overlay lies above the feed: a finger on its button dismisses it.
        touch(activity.window.decorView, string(R.string.button_completed))
        runUntil { string(R.string.new_badge_title) !in shown() && string(R.string.nav_missions) in shown() }
    }

    @Test
    fun aFeedCardsAppLinkOpensItsScreenInTheApp() {
        landOnUpdates()
        scrollTo("Invite a friend")
        // The card's picture takes the tap.
        tapPicture("Two friends")
        val code = runBlocking { component.userRepository().observeAllUsers().first()!!.referralCode }
        runUntil { code in shown() }
    }

    @Test
    fun aNonMembersGatedTaskOffersMembershipWhoseCallToActionLeadsToTheSubscriptionChoice() {
        landOnUpdates()
        scrollTo(string(R.string.bannerChecklist2Item3))
        tap(string(R.string.bannerChecklist2Item3))
        runUntil { string(R.string.updates_voteUpsellTitle) in shown() }
        // The subscription choice comes with the membership issue: the request is taken here.
        val requests = component.navigationRequests(scope)
        tap(string(R.string.upsell_sheet_cta))
        runUntil { synchronized(requests) { requests.map { it.destination } } == listOf(NavDestination.SubscriptionChoice) }
    }

    @Test
    fun aMembersChecklistTaskLeadsToItsRoute() {
        landOnUpdatesAsMember()
        scrollTo(string(R.string.bannerChecklist2Item3))
        tap(string(R.string.bannerChecklist2Item3))
        runUntil { route() == "communityVote" }
    }

    @Test
    fun aMemberReactsThroughThePickerItsSearchFindsTheEmojiAndTheCountRises() {
        landOnUpdatesAsMember()
        runUntil { string(R.string.comments_emoji_list_add_reaction) in shown() }
        tap(string(R.string.comments_emoji_list_add_reaction))
        runUntil { string(R.string.search_emoji) in shown() }
        type(string(R.string.search_emoji), "wolf")
        // The search keeps the wolf alone: the picker's other emoji go.
        runUntil { shown().let { "\uD83D\uDC3A" in it && "\uD83D\uDE00" !in it } }
        tap("\uD83D\uDC3A")
        runUntil { backend.calls("/v1/missions/reactions") == 1 && "1" in shown() }
        tap("\uD83D\uDC3A")
        runUntil { backend.calls("/v1/missions/reactions") == 2 }
    }

    /** [runUntil], telling what was shown when [done] never came. */
    private fun runUntil(done: () -> Boolean) = try {
        de.torledex.planetwild.android.runUntil(done)
    } catch (e: IllegalStateException) {
        throw AssertionError("${e.message}; shown: ${shown()}", e)
    }

    /** Signs in, starts MainActivity and taps the waiting hall's "Tap to continue". */
    private fun landOnUpdates() {
        runBlocking { signIn() }
        activity = AppUnderTest.startMainActivity().get()
        continueFromWaitingHall()
        runUntil { route() == "updates" }
    }

    /** The route shown: the bottom bar's selected tab, or the vote's own screen. */
    /** A member, onboarded or not, sent home (Root) as the waiting hall sends one. */
    private fun landOnUpdatesAsMember() {
        runBlocking { signIn(); becomeMember() }
        activity = AppUnderTest.startMainActivity().get()
        runUntil { shown().isNotEmpty() }
        component.navigator.navigate(NavDestination.Root)
        runUntil { route() == "updates" }
    }

    private fun route(): String? = when {
        nodes().any { it.config.getOrNull(SemanticsProperties.Selected) == true && string(R.string.nav_updates) in all(it).flatMap { n -> n.texts } } -> "updates"
        nodes().any { it.config.getOrNull(SemanticsProperties.Selected) == true && string(R.string.nav_missions) in all(it).flatMap { n -> n.texts } } -> "missionsMap"
        string(R.string.vote_one_question) in shown() -> "communityVote"
        else -> null
    }

    /** Scrolls the feed down, as a finger does, until [text] shows. */
    private fun scrollTo(text: String) = runUntil {
        text in shown() || false.also {
            nodes().first { SemanticsProperties.CollectionInfo in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
        }
    }

    /** Taps the picture described by [description]: a card's picture takes its card's taps. */
    private fun tapPicture(description: String) =
        nodes().first { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [value] into the field labelled [label]. */
    private fun type(label: String, value: String) {
        val field = nodes().first { SemanticsActions.SetText in it.config && label in all(it).flatMap { node -> node.texts } }
        assertTrue(field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)))
    }
}
