/*
 * One function object with two behaviours picked by caseIndex. Case 0 takes a NavGraphBuilder and
 * registers the Paysheet route with its deep links and content. Any other caseIndex ignores the
 * argument and returns a PaysheetPresenter built by presenterProvider.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.payment.PaysheetPresenter

class PaysheetNavLambda(val presenterProvider: ProfilePictureSubscriptionProvider, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val route = NavDestination.Paysheet::class.routeOf()
            // One deep link per entry in deepLinkUrls: for base B the pattern is B, a slash, then
            // the Paywall path.
            val deepLinks = deepLinkUrls.map { baseUrl ->
                navDeepLink { uriPattern = "$baseUrl/${DeepLink.Paywall.path}" }
            }
            val content = PaysheetNavEntry(presenterProvider)
            (p1 as NavGraphBuilder).addComposable(
                route,
                deepLinks = deepLinks,
                content = { entry -> with(content) { invoke(entry) } },
            )
            // Registration is done for its effect, so the case yields Unit.
            Unit
        }
        else -> presenterProvider() as PaysheetPresenter
    }
}
