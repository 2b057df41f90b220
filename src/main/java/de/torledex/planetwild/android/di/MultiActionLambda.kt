/*
 * Packs several unrelated callbacks into one function object. kind picks the branch, captured
 * carries that branch's single input, and p1 is the call's argument. The branches build a
 * magic-link presenter, register the gift destination with its deep links, set one deep-link
 * pattern, forward a photo click, call a presenter provider or a string callback, or update an
 * updates model. Every branch casts captured and p1 to fixed types, so a mismatched pair throws
 * ClassCastException.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.attribution.NameAttributionPresenter
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import de.torledex.planetwild.android.di.NameAttributionProvider as NavDependencies

// kind selects which of the grouped lambdas runs; captured holds that lambda's captured value
class MultiActionLambda(val captured: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind){
            0->{
                val component = captured as AppComponent
                return MagicLinkPresenter((p1 as String), component.authService(), component.authCallbackDispatcher(), l4.a_2(component.platform.context), component.navDestinationResolver(), component.navigator()) }
            1->{
                val routeDestination = (p1 as NavGraphBuilder)
                val route = NavDestination.Gift::class.routeOf()
                // Builds one deep link per base URL, as base + "/" + the gift path. Case 2 sets
                // the same pattern for a single base.
                val deepLinks = deepLinkUrls.map { uri -> navDeepLink { this.uriPattern =(uri+"/"+DeepLink.Gift.path) }  }
                val content = PresenterSourceContent(captured as GiftPresenterSource)
                routeDestination.addComposableWithArguments(route, deepLinks = deepLinks) { entry ->
                    with(content) { invoke(entry) } }
                return Unit
            }
            2->{
                (p1 as NavDeepLinkDslBuilder).uriPattern = (captured as String) + "/" + (DeepLink.Gift.path)
                return Unit
            }
            3->{
                (captured as MissionReportPresenter).sendEvent(MissionReportPresenter.Action.OnPhotoClicked(p1 as Int))
                return Unit
            }
            4->{ return (captured as NavDependencies).invoke() as NameAttributionPresenter }
            5->{
                @Suppress("UNCHECKED_CAST")
                (captured as (String, Boolean) -> Any?).invoke(p1 as String, true)
                return Unit
            }
        }
        // Any kind not matched above, such as 6 or a negative value, lands here. The model is
        // copied with the badge sheet status and the mission from the clicked card.
        return (captured as UpdatesPresenter.Action.OnNewMissionBadgeCardClicked).run {
            (p1 as UpdatesPresenter.Model).copy(status = UpdatesSheetState.Badge, mission = mission) }
    }
}
