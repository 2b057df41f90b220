package de.torledex.planetwild.android

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import de.torledex.planetwild.AppUnderTest
import org.robolectric.RobolectricTestRunner

/** The missions map tab, reached in MainActivity as the tab bar reaches it after sign-in. */
@RunWith(RobolectricTestRunner::class)
class MissionsMapRouteTest : AppTest() {

    @Test
    fun theMissionsTabHoldsTheSyncedMissionsInItsCarousel() {
        val ids = runBlocking {
            component.signInOnboardedSubscriber(backend, email)
            component.missionStore().observeMissions().first().map { it.id }
        }
        val activity = AppUnderTest.startMainActivity().get()
        runUntil { texts(activity.window.decorView).isNotEmpty() }

        // What the tab bar's Missions item does.
        activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions))
        // The map's card carousel pages through the missions by id, newest first; Robolectric
        // lays out no pages, so the carousel's own index of its keys is read.
        runUntil {
            val carousel = roots(activity.window.decorView).flatMap { all(it) }.firstOrNull { SemanticsProperties.IndexForKey in it.config }
            carousel != null && ids.isNotEmpty() && ids.indices.all { carousel.config[SemanticsProperties.IndexForKey](ids[it]) == it }
        }
    }
}
