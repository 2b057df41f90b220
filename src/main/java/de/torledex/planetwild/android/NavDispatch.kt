/*
 * Packs a target and an integer kind into a one-argument function object, so one class can stand
 * in for navigation graph builders, deep link setup, presenter callbacks, a model update and
 * serializer descriptor setup. invoke casts both target and the argument to the types its kind
 * expects; only kind 4 returns a new value.
 */
package de.torledex.planetwild.android

import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder

import de.torledex.planetwild.android.di.CommunityVoteNavEntry
import de.torledex.planetwild.android.di.addComposableWithArguments
import de.torledex.planetwild.android.di.CommunityVotePresenterFactory
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.attribution.SurveyOriginMorePresenter
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.user.ProfilePresenter

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import missioncounter.NextMission

// Runs one of several small one-argument actions on target, chosen by kind.
class NavDispatch(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as NavGraphBuilder
                // Kind 0 applies every injected entry builder to the same graph builder, in set
                // iteration order; this is how MainScreen assembles its graph.
                for (e in (target as ImmutableSet<*>)) (e as ((NavGraphBuilder) -> Unit)).invoke(builder)
            }

            1 -> (p1 as NavGraphBuilder).addComposableWithArguments(
                route = routeOf(NavDestination.CommunityVote::class),
                content = { entry ->
                    with(CommunityVoteNavEntry(dependencies = target as CommunityVotePresenterFactory)) { invoke(entry) }
                },
            )

            // The pattern is the target base string, a slash, then the community deep link path.
            2 -> (p1 as NavDeepLinkDslBuilder).uriPattern = (target as String) + "/" + DeepLink.Community.path
            3 -> (target as SurveyOriginMorePresenter).sendEvent(SurveyOriginMorePresenter.Action.OnAnswered(p1 as String))
            // Returns a copy of the profile model with only the next mission counter replaced.
            4 -> return (p1 as ProfilePresenter.Model).copy(nextMissionCounter = target as NextMission)
            5 -> (target as () -> Any?).invoke()
            else -> (p1 as ClassSerialDescriptorBuilder).annotations = (target as KSerializer<*>).descriptor.annotations
        }
        return Unit
    }
}
