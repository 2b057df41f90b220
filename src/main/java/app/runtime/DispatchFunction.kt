/*
 * Runs one of four single-argument actions chosen by caseIndex, using the captured values first
 * and second and the call argument. Case 0 removes a pending ResumeRunnable from a
 * HandlerContext's handler. Case 1 registers the About destination on a NavGraphBuilder, and case
 * 2 sets a deep-link URI pattern. Any other index maps a cursor row through first.
 */
package app.runtime

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import com.google.maps.android.compose.G0_2
import de.torledex.planetwild.android.di.ComposeNavHelper
import de.torledex.planetwild.android.di.AboutRouteContent
import de.torledex.planetwild.android.di.AboutPresenterProvider
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.DeepLink
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.store.OnboardingChecklistQueries
import driver.Cursor2
import route.RouteDependency

// Merged lambda; caseIndex selects which body runs
class DispatchFunction
(val first: Any,
val caseIndex : Int,
val second: Any?) : Function1<Any?, Any?> {
	override fun invoke(arg1: Any?): Any? {
		when(caseIndex){
			0->{
				(first as HandlerContext).handler.removeCallbacks(second as ResumeRunnable)
				return Unit
			}
			1->{
				val builder = arg1 as NavGraphBuilder
				val route = routeOf(NavDestination.About::class)
				val content = AboutRouteContent(
					first as AboutPresenterProvider,
					second as RouteDependency
				)
				ComposeNavHelper.composable(
					builder,
					route,
					null,
					null,
					composableLambdaInstance(-1146821110, true, content),
					126
				)

				return Unit
			}
			2->{
				(arg1 as NavDeepLinkDslBuilder).run {
					(first as String).run {
						val path = DeepLink.Mission.path
						val reportPath = DeepLink.Report.path
						// With base string B, the pattern is B, then /, the mission path,
						// /{missionNumber}/, the report path and ?scrollToUpdate={scrollToUpdate}.
						uriPattern = this +
								"/$path" +
								"/" + "{missionNumber}/" +
								reportPath +
								"?scrollToUpdate={scrollToUpdate}"
					}
				}

				return Unit
			}
			else->{

				return (arg1 as Cursor2).run {
					val columnAdapter = (second as OnboardingChecklistQueries).adapter.columnAdapter
					// Column 0 is decoded through the query's column adapter and column 1 is read
					// as a boolean; a null in either column throws.
					val decoded = columnAdapter.decode(getString(0)!!)
					val checked = getBoolean(1)!!
					(first as G0_2).invoke(decoded, checked)
				}
			}
		}
	}
}
