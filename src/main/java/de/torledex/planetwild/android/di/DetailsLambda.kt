/*
 * Dispatches on `type` to one of eight small operations over the captured `container`. They cover
 * creating a LinkedIn details presenter from the app component and registering the membership
 * destination on a navigation graph. They also set a notification-settings deep-link pattern,
 * create a gift presenter from a factory, forward a survey source click and install JSON content
 * negotiation with a given Json. The last two replace a gift model's status and format one element
 * of a serial descriptor. p1 is cast differently in each branch, so callers must pass the matching
 * type.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.di.PresenterFactory2 as NavigationEntryProvider
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.attribution.SurveyOriginPresenter
import de.torledex.planetwild.gift.GiftPresenter
import de.torledex.planetwild.gift.LoadState
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json

// Lambdas over a single captured value, selected by type.
class DetailsLambda(val container: Any, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> (container as AppComponent).run {
            // p1 must be a Boolean; it is passed straight through as the presenter's only
            // argument.
            linkedInDetailsPresenter(p1 as Boolean)
        }
        1 -> {
            val builder = p1 as NavGraphBuilder
            val route = NavDestination.Membership::class.routeOf()
            // The content object is created once, when the graph is built, and is reused each time
            // the destination composes.
            val content = MembershipScreenContent(container as AppComponent)
            builder.addComposable(route) { content(this, it) }
            Unit
        }
        2 -> {
            (p1 as NavDeepLinkDslBuilder).uriPattern =
                (container as String) + "/" + DeepLink.Settings.path + "/" + DeepLink.NotificationsSettings.path
            Unit
        }
        3 -> (container as NavigationEntryProvider).invoke() as GiftPresenter
        4 -> {
            val event = SurveyOriginPresenter.ViewEvent.OnSourceClicked(p1 as SurveyOriginSource)
            (container as SurveyOriginPresenter).sendEvent(event)
            Unit
        }
        5 -> {
            (p1 as ContentNegotiationConfig).json(container as Json)
            Unit
        }
        // copy returns a new model with only the status replaced and leaves the original
        // unchanged.
        6 -> (p1 as GiftPresenter.Model).copy(status = container as LoadState)
        else -> {
            val index = p1 as Int
            val descriptor = container as SerialDescriptor
            // Joins the element name at index and its descriptor's serial name with ": ", e.g. "a" and "b" give
            // "a: b".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
    }
}
