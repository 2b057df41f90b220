package de.torledex.planetwild.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import de.torledex.planetwild.AppTest
import de.torledex.planetwild.AppUnderTest
import de.torledex.planetwild.AppUnderTest.component
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.signInOnboardedSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a profile picture (job 31), reached in MainActivity through the profile's avatar. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureRouteTest : AppTest() {

    @Test
    fun aSuggestedPictureChosenFromTheProfileIsTheBackendUsersPicture() {
        runBlocking { component.signInOnboardedSubscriber(backend, email) }
        val activity = AppUnderTest.startMainActivity().get()
        val screen = activity.window.decorView
        runUntil { texts(screen).isNotEmpty() }
        activity.presenter.sendEvent(MainPresenter.Event2.OnBottomNavigationItemSelected(BottomNavigationItem.Missions))
        runUntil { "Profile" in texts(screen) }
        click(screen, "Profile")
        runUntil { avatar(screen) != null }
        avatar(screen)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The backend's suggested pictures (fish, fox, owl).
        runUntil { "fox" in texts(screen) }
        click(screen, "fox")
        runUntil { "Continue" in texts(screen) }
        click(screen, "Continue")
        runUntil { backend.user(email)?.profilePictureUrl == "${backend.baseUrl}/files/seed/fox.png" }
        runUntil { "Continue" !in texts(screen) }
    }

    // The profile header is the grid's first item, placed once the grid is laid out again.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    private fun avatar(view: View): SemanticsNode? {
        layOut(view)
        val label = view.context.getString(R.string.profile_picture_click_label)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick)?.label == label }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        return roots(view).firstNotNullOfOrNull { find(it) }
    }
}
