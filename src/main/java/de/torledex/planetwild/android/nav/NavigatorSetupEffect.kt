/*
 * Turns navigation requests from a NavigationDispatcher into NavController calls for one activity.
 * navigatorSetupEffect wraps the activity and controller in NavigatorSetupParams, hands the
 * dispatcher a collector that routes each request to processRequest, and calls onNavigatorReady
 * once collectRequests returns. processRequest drops requests for the screen already on top, pops
 * for Back, finishing the activity when nothing can be popped, delegates Up to navigateUp,
 * rewrites http(s) deep links to the app scheme, and otherwise fills route placeholders before
 * navigating. A popUpTo rule naming Root resolves to the lowest screen entry found by
 * findPreviousEntry.
 */
package de.torledex.planetwild.android.nav

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.navOptions
import co.touchlab.kermit.Logger
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.navigatorSetupEffect(
  activity: ComponentActivity,
  navController: NavController,
  navDispatcher: NavigationDispatcher,
  onNavigatorReady: () -> Unit,
) {
  val navigatorSetupParams = NavigatorSetupParams(activity, navController)
  navDispatcher.collectRequests(this, FlowCollector {
    processRequest(navigatorSetupParams, it)
  })
  onNavigatorReady()
}

@Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "UnsafeCallOnNullableType")
private fun processRequest(navigatorSetupParams: NavigatorSetupParams, request: NavigationDispatcher.Request) {
  val navController = navigatorSetupParams.navController
  val destination = request.destination
  // The comparison ignores argument values, so a repeated request for the same destination class
  // with different arguments is also dropped.
  if (navController.currentDestination?.route == destination::class.routeOf()) {
    // A matching destination is already on top of the back stack – no need to act
    return
  }

  if (destination is NavDestination.Back) {
    val popUpTo = request.popUpTo
    // Without a popUpTo rule this is a single pop; popBackStack returns false when nothing can be
    // popped, and finishing the activity then makes Back leave it.
    if (popUpTo == null) {
      val couldPop = navController.popBackStack()
      if (!couldPop) {
        navigatorSetupParams.activity.finish()
      }
    } else if (popUpTo.destination == NavDestination.Root::class) {
      // Root pops down to the lowest screen but keeps it (inclusive = false); with no screen entry
      // on the stack there is nothing to return to, so the activity finishes.
      val rootEntry = findPreviousEntry(navController)
      if (rootEntry != null) {
        val couldPop = navController.popBackStack(
          route = rootEntry.destination.route!!,
          inclusive = false
        )
        if (!couldPop) {
          navigatorSetupParams.activity.finish()
        }
      } else {
        navigatorSetupParams.activity.finish()
      }
    } else {
      // A false result, for example when the target route is not on the back stack, also finishes
      // the activity.
      val couldPop = navController.popBackStack(
        route = popUpTo.destination.routeOf(),
        inclusive = popUpTo.inclusive
      )
      if (!couldPop) {
        navigatorSetupParams.activity.finish()
      }
    }
  } else if (destination is NavDestination.Up) {
    navController.navigateUp()
  } else if (destination is NavDestination.DeepLink) {
    val url = Uri.parse(destination.url)
    val protocol = url.scheme
    // Any other scheme, or none at all, is logged and ignored; a mailto: link, for example, never
    // navigates.
    if (protocol == null || !protocol.startsWith("http")) {
      Logger.w { "Only HTTP(S) links should trigger navigation: $url" }
      return
    }
    // The app's own deep links use the scheme of deepLinkUrls instead of http(s)
    val deeplink = Uri.parse(
      url.toString().replaceFirst(url.scheme!!,
      "example")
    )
    // runCatching turns the failure raised when no destination matches the link into an info log
    // instead of a crash; couldNavigate only decides whether to log success.
    val couldNavigate = runCatching {
      navController.navigate(
        deeplink,
        navOptions {
          launchSingleTop = request.launchSingleTop
          // A Root rule with no screen entry on the stack adds no popUpTo at all, so navigation
          // still happens without popping.
          request.popUpTo?.let { rule ->
            if (rule.destination == NavDestination.Root::class) {
              findPreviousEntry(navigatorSetupParams.navController)?.let { rootEntry ->
                popUpTo(rootEntry.destination.route!!) {
                  inclusive = rule.inclusive
                  saveState = rule.saveState
                }
              }
            } else {
              popUpTo(rule.destination.routeOf()) {
                inclusive = rule.inclusive
                saveState = rule.saveState
              }
            }
          }
          restoreState = request.restoreState
        }
      )
    }.onFailure {
      Logger.i(throwable = it) { "No specific destination matching the deep link: $deeplink" }
    }.isSuccess
    if (couldNavigate) {
      Logger.i { "Deep-linked to $deeplink" }
    }
  } else {
    // Fill the placeholders of the destination's route with its arguments
    val routeTemplate = when (destination) {
      is NavDestination.Authentication ->
        destination::class.routeOf().replace("{context}", destination.context.name)
      is NavDestination.LinkedInDetails ->
        destination::class.routeOf().replace("{fromMac}", destination.fromMac.toString())
      is NavDestination.MagicLink ->
        destination::class.routeOf()
          .replace("{email}", URLEncoder.encode(destination.email, StandardCharsets.UTF_8.displayName()))
      is NavDestination.MissionReport -> {
        val route = destination::class.routeOf()
        NavDestination.MissionReport::class.requireNonNullClass()
        route
          .replace("{missionNumber}", URLEncoder.encode(destination.missionNumber,
          StandardCharsets.UTF_8.displayName()))
          .replace("{scrollToUpdate}", destination.scrollToUpdate.toString())
      }
      is NavDestination.SignUp ->
        destination::class.routeOf()
          .replace("{email}", destination.email?.let {
            URLEncoder.encode(it, StandardCharsets.UTF_8.displayName())
          } ?: "null")
        is NavDestination.PleaseUpdate ->
          destination::class.routeOf()
            .replace("{skippable}", destination.skippable.toString())
      is NavDestination.SurveyOriginMore ->
        destination::class.routeOf()
          .replace("{source}", destination.source.name)
      is NavDestination.WebView ->
        destination::class.routeOf()
          .replace("{url}", URLEncoder.encode(destination.url,
          StandardCharsets.UTF_8.displayName()))
      else -> destination::class.routeOf()
    }

    // The launchSingleTop, popUpTo and restoreState options are built the same way as for deep
    // links.
    navController.navigate(routeTemplate, navOptions {
      launchSingleTop = request.launchSingleTop
      request.popUpTo?.let { rule ->
        if (rule.destination == NavDestination.Root::class) {
          findPreviousEntry(navigatorSetupParams.navController)?.let { rootEntry ->
            popUpTo(rootEntry.destination.route!!) {
              inclusive = rule.inclusive
              saveState = rule.saveState
            }
          }
        } else {
          popUpTo(rule.destination.routeOf()) {
            inclusive = rule.inclusive
            saveState = rule.saveState
          }
        }
      }
      restoreState = request.restoreState
    })
  }
}

/** The lowest screen entry of the back stack (the graph's own entry left aside), or null. */
private fun findPreviousEntry(navController: NavController): NavBackStackEntry? =
  navController.currentBackStack.value.firstOrNull { it.destination !is NavGraph }
