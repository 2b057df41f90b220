/*
 * Runs one of two unrelated bodies, picked by variant: it either registers the mission report
 * destination on a navigation graph builder or turns one database result row into a value. The
 * function and captured fields change meaning with the variant. For the route they are a mission
 * presenter factory and a mission dependency. For the row they are a row mapper and the store
 * query whose adapter decodes the text column.
 */
package de.torledex.planetwild.android.di

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavGraphBuilder
import columns.LongColumnAdapter
import database.RowCursor
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.store.RowMapper
import de.torledex.planetwild.store.StoreQuery
import deeplinks.RouteDeepLink
import navdeps.MissionDependency
import util.NavArguments

/**
 * Shared body for several small lambdas; [variant] selects which one runs.
 */
class NavGraphFactory(
    val function: Function<*>,
    val captured: Any?,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        // Every variant other than 0 takes the row-mapping branch, so the receiver must then be a
        // RowCursor and captured a StoreQuery, or the casts throw ClassCastException.
        return when (this.variant) {
            0 -> {
                val builder = receiver as NavGraphBuilder
                val routeClass = NavDestination.MissionReport::class
                val route = routeOf(routeClass)
                // The route declares two arguments, missionNumber and scrollToUpdate, each with
                // its own argument type object.
                val arguments = listOf(
                    NavArguments.argument(com.google.maps.android.compose.J0_2(1), "missionNumber"),
                    NavArguments.argument(NavArgumentTypes(0), "scrollToUpdate")
                )
                // Each deep link host yields two links, a route link and a mission link. With
                // three hosts the route gets six deep links, the three route links first.
                val routeLinks = NavGraphExtensions.deepLinkHosts.map { host ->
                    kotlinx.coroutines.H.u(RouteDeepLink(host, 2, routeClass))
                }
                val missionLinks = NavGraphExtensions.deepLinkHosts.map { host ->
                    kotlinx.coroutines.H.u(MissionDeepLink(host, routeClass))
                }
                val deepLinks = routeLinks + missionLinks
                // The content gets the route class, the presenter factory and the mission
                // dependency, so the screen can build its presenter and read its arguments from
                // the entry.
                val content = MissionRouteContent(routeClass, function as MissionPresenterFactory, captured as MissionDependency)
                NavGraphExtensions.animatedComposable(builder, route, arguments, deepLinks, ComposableLambdaImpl(943898264, content, true), 120)
                Unit
            }
            else -> {
                // Maps one result row of eleven columns
                val cursor = receiver as RowCursor
                val query = captured as StoreQuery
                val textAdapter = query.adapter.textAdapter
                // Column 0 is text decoded through the query's text adapter, and columns 1 to 10
                // are longs decoded by LongColumnAdapter. A null in any of the eleven columns
                // throws NullPointerException at its !! before the mapper is called.
                val column0 = textAdapter.decode(cursor.getString(0)!!)
                val longAdapter = LongColumnAdapter
                val column1 = longAdapter.decode(cursor.getLong(1)!!)
                val column2 = longAdapter.decode(cursor.getLong(2)!!)
                val column3 = longAdapter.decode(cursor.getLong(3)!!)
                val column4 = longAdapter.decode(cursor.getLong(4)!!)
                val column5 = longAdapter.decode(cursor.getLong(5)!!)
                val column6 = longAdapter.decode(cursor.getLong(6)!!)
                val column7 = longAdapter.decode(cursor.getLong(7)!!)
                val column8 = longAdapter.decode(cursor.getLong(8)!!)
                val column9 = longAdapter.decode(cursor.getLong(9)!!)
                val column10 = longAdapter.decode(cursor.getLong(10)!!)
                (function as RowMapper)
                    .invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10)
            }
        }
    }
}
