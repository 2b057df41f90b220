/*
 * Callback body whose behaviour is picked by caseIndex, with target holding the object each case
 * acts on. Some cases register navigation routes or set deep-link patterns. Others build
 * profile-area presenters from providers or translate crop-library errors. The rest set a state
 * flag or copy the profile Model on a badge click.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.mr0xf00.easycrop.CropError
import de.torledex.planetwild.android.MembershipPresenterProvider
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.profile.CropError as LocalCropError
import de.torledex.planetwild.settings.MembershipPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import de.torledex.planetwild.user.ProfilePresenter
import state.ContentState

class ProfileNavLambda(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val routeClass = NavDestination.SurveyOriginMore::class
            val route = routeClass.routeOf()
            // SurveyOriginMore takes one string argument named source, and target supplies the
            // mapping the content uses to obtain its presenter.
            val arguments = listOf(navArgument("source") { type = NavType.StringType })
            val content = SurveyOriginMoreRouteContent(routeClass, target as PresenterMappingLambda)
            (p1 as NavGraphBuilder).route(
                route,
                arguments = arguments,
                content = composableLambdaInstance(-530404198, true, content),
            )
            Unit
        }
        1 -> {
            (p1 as NavDeepLinkDslBuilder).uriPattern = "${target as String}/${DeepLink.SubscriptionChoice.path}"
            Unit
        }
        2 -> {
            val route = NavDestination.Updates::class.routeOf()
            // Each base URL in deepLinkBaseUrls yields one deep link to the Updates path, and the
            // route is added through addUpdatesTab rather than addComposable.
            val deepLinks = deepLinkBaseUrls.map { baseUrl ->
                navDeepLink { uriPattern = "$baseUrl/${DeepLink.Updates.path}" }
            }
            val content = UpdatesRouteContent(target as UpdatesSubscriptionProvider)
            (p1 as NavGraphBuilder).addUpdatesTab(
                route,
                deepLinks = deepLinks,
                content = composableLambdaInstance(-1819864849, true, content),
            )
            Unit
        }
        3 -> (target as ProfilePictureSubscriptionProvider).invoke() as ChooseProfilePicturePresenter
        4 -> (target as MembershipPresenterProvider).invoke() as MembershipPresenter
        5 -> {
            // Maps the library's CropError onto the app's own type (LoadingError to LoadError,
            // SavingError to SaveError) before passing it to the callback in target.
            val error = when (p1 as CropError) {
                CropError.LoadingError -> LocalCropError.LoadError
                CropError.SavingError -> LocalCropError.SaveError
            }
            (target as (LocalCropError) -> Unit).invoke(error)
        }
        6 -> {
            (target as MutableState<Boolean>).value = (p1 as String?) != null
            Unit
        }
        else -> (target as ProfilePresenter.Action.OnBadgeClicked).let { (p1 as ProfilePresenter.Model).copy(contentState = ContentState.Initial, lastBadgeClicked = it.`mission`) }
    }
}
