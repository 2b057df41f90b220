/*
 * Robolectric tests that sign in, then drive the community-vote, vote-intro and stats presenters.
 * They check navigation, stored answers, a preference and the figures the backend returns. The
 * vote and intro presenters are built directly from the component's services by the two helpers,
 * and the stats presenter is built through its factory. Each test taps events in order inside
 * running and waits on state between steps. Checks made after running ends read the component's
 * stores, the preference and the server, so they see what the presenter left behind.
 */
package de.torledex.planetwild.vote

import de.torledex.planetwild.AppUnderTest.component
import app.community.vote.CommunityVoteResponse
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.eventually
import de.torledex.planetwild.android.di.StatsAndMockEngineFactory
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nextStartedActivity
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.store.hasCompleted
import de.torledex.planetwild.store.preferences.BooleanPreference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The community vote and the stats, as the component builds them, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest : AppTest() {
    // Built as CommunityVotePresenterFactory and ProviderFactory (kind 0) build them, from the component's members.
    private fun vote() = component.run { CommunityVotePresenter(communityVoteService(), communityVoteStore(), navigator(), analyticsTracker()) }

    private fun intro() = component.run { CommunityVoteIntroPresenter(communityVoteService(), analyticsTracker(), navigator()) }

    @Test
    fun skippingTheIntroGoesBackAndTellsTheServer() {
        runBlocking { signIn() }
        running(intro()) { presenter ->
            presenter.tap(CommunityVoteIntroPresenter.IntroEvent.OnStartClicked)
            awaitDestination(NavDestination.CommunityVote)
            presenter.tap(CommunityVoteIntroPresenter.IntroEvent.OnSkipClicked)
            awaitDestination(NavDestination.Back)
        }
        runBlocking {
            // The preference defaults to false, so reading true proves that the skip wrote it.
            assertTrue(BooleanPreference(component.preferencesSettings(), "skippedCommunityVote", false).get())
            assertTrue(component.onboardingChecklistStore().hasCompleted(OnboardingTaskId.Vote))
            // This is polled rather than checked once, so the server's record may arrive after
            // running has ended; it must end as SurveySkipped.
            eventually { (component.wildApi().getCommunityVote() as ApiSuccess).value == CommunityVoteResponse.SurveySkipped }
        }
    }

    @Test
    fun theFourAnswersArePostedAndTheServersPercentagesShown() {
        runBlocking { signIn() }
        running(vote()) { presenter ->
            // Back on the first question leaves the vote.
            presenter.tap(CommunityVotePresenter.Event.Back)
            // The presenter keeps running after this Back, and the answers below go to the same
            // instance, starting at question 0.
            awaitDestination(NavDestination.Back)
            presenter.tap(CommunityVotePresenter.Event.Answer(CommunityVoteAnswerType.Important))
            presenter.awaitState { it.currentIndex == 1 }
            presenter.tap(CommunityVotePresenter.Event.Answer(CommunityVoteAnswerType.Insignificant))
            presenter.awaitState { it.currentIndex == 2 }
            // Back steps to the previous question, whose answer is given again.
            presenter.tap(CommunityVotePresenter.Event.Back)
            presenter.awaitState { it.currentIndex == 1 }
            // Neutral replaces the Insignificant given to question 1 just before; the stored set
            // below holds Forests as Neutral, so the first answer does not survive.
            presenter.tap(CommunityVotePresenter.Event.Answer(CommunityVoteAnswerType.Neutral))
            presenter.awaitState { it.currentIndex == 2 }
            presenter.tap(CommunityVotePresenter.Event.Answer(CommunityVoteAnswerType.Insignificant))
            presenter.awaitState { it.currentIndex == 3 }
            // Skip on the last question (index 3) ends the vote: the state passes through Loading
            // and then reaches Result.
            presenter.tap(CommunityVotePresenter.Event.Skip)
            presenter.awaitState { it.state == VoteState.Loading }
            // Each percent is a category's points times 100 over the total of 4, so 2 points give
            // 50 and 1 point gives 25.
            val results = presenter.awaitState { it.state is VoteState.Result }.state as VoteState.Result
            // Points 2, 1, 0 and 1 (skipped) of 4.
            assertEquals(
                listOf(CommunityVoteCategory.Awareness to 50, CommunityVoteCategory.Forests to 25, CommunityVoteCategory.Oceans to 0, CommunityVoteCategory.Animals to 25),
                results.items.map { it.category to it.percent },
            )
            presenter.tap(CommunityVotePresenter.Event.Done)
            // Done after a result leads Back, unlike Done with nothing stored, which the next test
            // expects to open Stats.
            awaitDestination(NavDestination.Back)
        }
        // The answers are the vote store's now.
        val stored = runBlocking { component.communityVoteStore().observeAll().first() }
        // A skipped question is stored as a Skipped answer, so there is one entry per category;
        // the comparison uses a set, so the store's order is not checked.
        assertEquals(
            setOf(
                CommunityVoteCategory.Awareness to CommunityVoteAnswerType.Important, CommunityVoteCategory.Forests to CommunityVoteAnswerType.Neutral,
                CommunityVoteCategory.Oceans to CommunityVoteAnswerType.Insignificant, CommunityVoteCategory.Animals to CommunityVoteAnswerType.Skipped,
            ),
            stored.map { it.category to it.answer }.toSet(),
        )
    }

    @Test
    fun doneWithNoStoredVotesOpensTheCommunityTab() {
        runBlocking { signIn() }
        running(vote()) { presenter ->
            presenter.tap(CommunityVotePresenter.Event.Done)
            awaitDestination(NavDestination.Stats)
        }
    }

    @Test
    fun aFailedPostShowsTheError() {
        runBlocking { signIn() }
        running(vote()) { presenter ->
            repeat(3) { presenter.tap(CommunityVotePresenter.Event.Skip); presenter.awaitState { s -> s.currentIndex == it + 1 } }
            // The failure is armed only now, just before the fourth Skip, whose post is the
            // request the test expects to fail.
            backend.failNext(500)
            presenter.tap(CommunityVotePresenter.Event.Skip)
            presenter.awaitState { it.state == VoteState.Error }
        }
    }

    @Test
    fun statsShowTheSyncedFiguresAsTheScreenAppearsAndDiscordIsForMembers() {
        runBlocking { signIn() }
        val stats = StatsAndMockEngineFactory(component, 0).invoke() as StatsPresenter
        running(stats) { presenter ->
            // The first sync's figures show at once.
            val shown = presenter.awaitState { it.stats != null }.stats!!
            assertEquals(listOf(80, 30, 10, 2), listOf(shown.starterSupporters, shown.heroSupporters, shown.legendSupporters, shown.missionsLaunched))
            assertEquals(4_300_000, shown.fundingProvided.priceInMinor)

            // A new member joins: a later sync keeps the shown figures until the screen appears again.
            component.authService().signUp("another@mail.example", "Bo", "Brown")
            // The sign-up adds an account, and the backend adds one member per account to
            // totalMembers, so the next figures should be one higher.
            component.syncManager().sync(includeUser = false)
            // The pause gives the sync time to finish, so the equality below shows that the
            // presenter held on to the old figures.
            delay(300)
            assertEquals(shown, presenter.state.value.stats)
            presenter.tap(StatsPresenter.Action.OnAppear)
            presenter.awaitState { it.stats!!.totalMembers == shown.totalMembers + 1 }

            presenter.tap(StatsPresenter.Action.OnDiscordClicked)
            // Without a subscription, the Discord tap opens the sheet instead of a link; the
            // sheet's CTA leads to the subscription choice and closes the sheet.
            presenter.awaitState { it.isDiscordSheetVisible }
            presenter.tap(StatsPresenter.Action.OnDiscordSheetCtaClicked)
            awaitDestination(NavDestination.SubscriptionChoice)
            presenter.awaitState { !it.isDiscordSheetVisible }

            becomeMember()
            presenter.awaitState { it.hasRunningSubscription }
            presenter.tap(StatsPresenter.Action.OnDiscordClicked)
            // As a member, the same tap opens the Discord link in an outside activity instead of
            // showing the sheet.
            assertEquals("https://app.example/discord", nextStartedActivity().dataString)
        }
    }
}
