/*
 * Dispatches on `type` to one of eleven operations over the captured `container`. They include
 * building a SignUpPresenter from the app component's services and registering the WebView and
 * survey origin destinations on a navigation graph. Others set the settings deep-link pattern,
 * create a missions grid presenter and forward a cropped bitmap or text input as presenter events.
 * The rest drive a graphics layer's alpha or scale from an animation value, report a layout's
 * vertical centre to a callback, and switch a mission report model to showing photos. p1 is cast
 * per branch, so the caller must supply the type that branch expects.
 */
package de.torledex.planetwild.android.di

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Transition
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.missions.MissionsGridPresenter
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import app.mission2.ScreenAction
import de.torledex.planetwild.android.di.PresenterScopeFactory as NavDependencies

// Lambdas over a single captured value, selected by type.
class NavigationLambda(val container: Any, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> (container as AppComponent).run {
            // p1 becomes the first constructor argument. The four services are fetched from the
            // component at the moment the presenter is built.
            SignUpPresenter(p1 as String, authService(), userService(), navigator(), analytics())
        }
        1 -> {
            val builder = p1 as NavGraphBuilder
            val kClass = NavDestination.WebView::class
            val route = kClass.routeOf()
            // The destination declares a "url" argument, so navigating to it must supply that
            // value.
            val arguments = listOf(navArgument("url", NavArgumentLambda(0)))
            val content = WebViewNavEntry(kClass, container as WebViewDependencies)
            builder.animatedComposable(route, arguments) { content(this, it) }
            Unit
        }
        2 -> {
            (p1 as NavDeepLinkDslBuilder).uriPattern = (container as String) + "/" + DeepLink.Settings.path
            Unit
        }
        3 -> {
            val builder = p1 as NavGraphBuilder
            val route = NavDestination.SurveyOrigin::class.routeOf()
            // The content is built once per graph construction and reused on every composition of
            // the destination.
            val content = SurveyOriginContent(container as NavDependencies)
            builder.animatedComposable(route) { content(this, it) }
            Unit
        }
        4 -> {
            val event = ChooseProfilePicturePresenter.Event.OnPhotoCropped(p1 as Bitmap)
            (container as ChooseProfilePicturePresenter).sendEvent(event)
            Unit
        }
        // The factory's result is cast, so a factory producing any other presenter type fails
        // here.
        5 -> (container as PresenterFactory).invoke() as MissionsGridPresenter
        6 -> {
            val action = UpdatesPresenter.Action.Input(p1 as String)
            (container as UpdatesPresenter).sendEvent(action)
            Unit
        }
        7 -> {
            (p1 as GraphicsLayerScope).alpha = ((container as Animatable<*, *>).value as Number).toFloat()
            Unit
        }
        8 -> {
            val layerScope = p1 as GraphicsLayerScope
            val animationState = container as Transition<*>.TransitionAnimationState<*, *>
            // Both axes read the same value, so the layer always scales uniformly.
            layerScope.scaleX = (animationState.value as Number).toFloat()
            layerScope.scaleY = (animationState.value as Number).toFloat()
            Unit
        }
        9 -> {
            // The height is an Int, so halving uses integer division before the result is added to
            // the Float y. For example, y 100f with height 51 gives 100 + 25 = 125f.
            val coordinates = p1 as LayoutCoordinates
            // Vertical centre of the placed element.
            val centerY = coordinates.a0(Offset.Zero).y + coordinates.size.height / 2
            (container as (Float) -> Unit)(centerY)
            // Every type outside 0 to 9 goes to the last branch. It copies the report model with
            // status ShowPhotos and sets the initial photo index to the clicked photo's index.
            Unit
        }
        else -> (p1 as MissionReportPresenter.Model).copy(
            status = ScreenAction.ShowPhotos,
            initialPhotoIndex = (container as MissionReportPresenter.Action.OnPhotoClicked).index,
        )
    }
}
