package de.torledex.planetwild.android

import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder

import de.torledex.planetwild.android.di.CommunityVoteNavEntry
import de.torledex.planetwild.android.di.ComposeNavHelper
import de.torledex.planetwild.android.di.CommunityVotePresenterFactory
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.user.ProfilePresenter

import k6.l0_2

import missioncounter.NextMission

// Runs one of several small one-argument actions on target, chosen by kind.
class NavDispatch(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * p1 is cast according to kind, so passing the wrong argument type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as NavGraphBuilder
                // Applies every stored entry to the same builder in iteration order, so later
                // entries register after earlier ones.
                for (e in (target as V5.c_2<*>)) (e as ((NavGraphBuilder) -> Unit)).invoke(builder)
            }

            1 -> ComposeNavHelper.addComposableWithArguments(
                builder = p1 as NavGraphBuilder,
                route = routeOf(NavDestination.CommunityVote::class),
                content = CommunityVoteNavEntry(communityVotePresenterFactory = target as CommunityVotePresenterFactory),
            )

            // A trailing slash on target produces a double slash before the path.
            2 -> (p1 as NavDeepLinkDslBuilder).uriPattern = (target as String) + "/" + DeepLink.Community.path
            3 -> (target as SurveyOriginMorePresenter).sendEvent(SurveyOriginMorePresenter.Action.OnAnswered(p1 as String))
            // Returns a changed copy; p1 itself keeps its old counter.
            4 -> return (p1 as ProfilePresenter.Model).copy(nextMissionCounter = target as NextMission)
            5 -> (target as io.ktor.client.plugins.h_2).invoke()
            else -> (p1 as i6.a_2).b = (target as l0_2<*>).b
        }
        return Unit
    }
}
