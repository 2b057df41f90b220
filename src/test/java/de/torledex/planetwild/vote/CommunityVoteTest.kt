package de.torledex.planetwild.vote

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.settings.preferences
import com.russhwolf.settings.datastore.DataStoreSettings
import de.torledex.planetwild.SignedInApi
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.settings.MembershipPresenter
import de.torledex.planetwild.store.CommunityVoteKey
import de.torledex.planetwild.store.CommunityVoteStore
import de.torledex.planetwild.store.SqlOnboardingChecklistStore
import de.torledex.planetwild.store.WildDatabase
import de.torledex.planetwild.store.preferences.BooleanPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.WildBackend

/** Community vote and the membership menu, built as AppComponent builds them, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class CommunityVoteTest {
    private val api = SignedInApi(WildBackend().start())
    private val app = RuntimeEnvironment.getApplication()
    private val db = WildDatabase(AndroidSqliteDriver(WildDatabase.Schema, app, "wild.db"))
    private val votes = CommunityVoteStore(db.communityVoteQueries, Dispatchers.IO)

    @After
    fun stop() = runBlocking { api.stop() }

    /** Where the membership menu's community vote row leads, with the vote store as it is now. */
    private suspend fun membershipVoteDestination(): NavDestination = kotlinx.coroutines.coroutineScope {
        val navigator = NavigationDispatcher()
        val presenter = MembershipPresenter(votes, navigator)
        val requests = mutableListOf<NavigationDispatcher.Request>()
        votes.observeAll().first()
        val jobs = listOf(launch { presenter.start() }, launch { navigator.collectRequests(this, FlowCollector { requests += it }) })
        delay(1000)
        presenter.sendEvent(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked)
        delay(200)
        jobs.forEach { it.cancel() }
        requests.single().destination
    }

    @Test
    fun postedAnswersComeBackAsTheServersPercentagesAndTheVoteIsNoLongerNew() = runBlocking {
        api.signIn("ada@mail.example")
        val service = CommunityVoteService(
            api.wildApi, votes, SqlOnboardingChecklistStore(db.onboardingChecklistQueries, Dispatchers.IO),
            BooleanPreference(DataStoreSettings(app.preferences), "skippedCommunityVote", false), this,
        )
        assertEquals(NavDestination.CommunityVoteIntro, membershipVoteDestination())

        val answers = listOf(
            CommunityVoteKey(CommunityVoteCategory.Awareness, CommunityVoteAnswerType.Important),
            CommunityVoteKey(CommunityVoteCategory.Forests, CommunityVoteAnswerType.Neutral),
            CommunityVoteKey(CommunityVoteCategory.Oceans, CommunityVoteAnswerType.Insignificant),
            CommunityVoteKey(CommunityVoteCategory.Animals, CommunityVoteAnswerType.Skipped),
        )
        val result = service.postAnswers(answers) as CommunityVoteService.SubmitResult.Success
        assertEquals(CommunityVoteCategory.entries - CommunityVoteCategory.Unknown, result.results.map { it.category }.sorted())
        assertEquals(answers.toSet(), votes.observeAll().first().toSet())
        assertEquals(NavDestination.CommunityVote, membershipVoteDestination())
    }
}
