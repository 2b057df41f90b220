/*
 * Configures the mission report deep link: when invoked with a NavDeepLinkDslBuilder, it sets the
 * builder's URI pattern from basePath and two shared path segments, then returns Unit.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.nav.DeepLink
import kotlin.reflect.KClass

class MissionReportDeepLink(val basePath: String, val routeClass: KClass<*>) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Any other argument type fails here with ClassCastException.
        val builder = p1 as androidx.navigation.NavDeepLinkDslBuilder
        val missionsPath = DeepLink.Missions.path
        val reportPath = DeepLink.Report.path
        // missionNumber is a path placeholder and scrollToUpdate a query placeholder, both named
        // as the route arguments.
        builder.uriPattern = "$basePath/$missionsPath/{missionNumber}/$reportPath?scrollToUpdate={scrollToUpdate}"
        return Unit
    }
}
