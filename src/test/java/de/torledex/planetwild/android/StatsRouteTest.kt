package de.torledex.planetwild.android

import android.view.View
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The community stats tab, reached in MainActivity through the tab bar's Stats item. */
@RunWith(RobolectricTestRunner::class)
class StatsRouteTest : AppTest() {

    @Test
    fun theTabBarsStatsItemShowsTheBackendsCommunityFigures() {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val activity = AppUnderTest.startMainActivity().get()
        val screen = activity.window.decorView
        // The tab bar shows on a tab: the missions tab, as the bar's Missions item opens it.
        activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions))
        runUntil { "Stats" in texts(screen) }
        click(screen, "Stats")
        // seed.json's figures: supporters 120 (80 Starter, 30 Hero, 10 Legend), 2 missions, 43,000 EUR.
        runUntil { texts(screen).containsAll(listOf("Stats total member supporters", "120", "80", "30", "10", "2")) }
        runUntil { texts(screen).any { it.contains("43,000") } }
    }

    @Test
    fun aPullAsksTheBackendForTheFiguresAgain() {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val screen = openStats()
        val fetched = backend.calls("/v1/community-stats")
        pullDown(screen)
        runUntil { backend.calls("/v1/community-stats") > fetched }
    }

    @Test
    fun discordOffersANonMemberTheSheetWhoseCallToActionLeadsToTheSubscriptionChoice() {
        runBlocking { signIn() }
        openStats()
        tap(string(R.string.stats_discord))
        runUntil { string(R.string.discord_sheet_description) in shown() }
        tap(string(R.string.sheet_cta_become_member))
        runUntil { string(R.string.membership_heading) in shown() }
    }

    /** Starts MainActivity and opens Stats once its figures show; returns the screen. */
    private fun openStats(): View {
        val screen = AppUnderTest.startMainActivity().get().window.decorView
        runUntil { texts(screen).isNotEmpty() }
        component.navigator.navigate(NavDestination.Stats)
        runUntil { "120" in texts(laidOut(screen)) }
        // The screen tells its presenter that it appeared 300 ms after it shows, and a tap that
        // comes while the presenter handles that is dropped, as on a device: that passes first.
        val appeared = System.currentTimeMillis() + 600
        runUntil { System.currentTimeMillis() > appeared }
        return screen
    }
}
