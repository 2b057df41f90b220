/*
 * Draws the app's root screen: a NavHost whose graph is assembled from injected entry builders, a
 * bottom navigation bar overlaid at the bottom, and up to three prompts drawn on top when their
 * inputs ask for them. The current back stack entry decides which tab is highlighted and whether
 * the bar shows. Every click is passed up through the callback parameters, so the only state held
 * here is the remembered bar flags, which survive recomposition.
 */
package de.torledex.planetwild.android

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlinx.collections.immutable.ImmutableSet

import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.android.ui.BottomNavigationColumn
import de.torledex.planetwild.android.ui.ShowCtaDialog
import de.torledex.planetwild.android.ui.NewBadgePrompt
import de.torledex.planetwild.android.ui.Sheet
import de.torledex.planetwild.android.ui.visibleState1 as visibleState
import de.torledex.planetwild.nav.NavDestination

import app.mission2.UiMission
import app.theme.AppTheme

/**
 * The unchecked cast further down turns the single-argument NavDispatch into the receiver-style
 * builder NavHost expects; Kotlin represents (NavGraphBuilder) -> Unit and NavGraphBuilder.() ->
 * Unit as the same function type at runtime.
 */
@Suppress("UNCHECKED_CAST")
@Composable fun MainScreen(
    navController: NavHostController,
    navGraphEntries: ImmutableSet<(NavGraphBuilder) -> Unit>,
    showFeedbackPrompt: Boolean,
    showFreeUserPrompt: Boolean,
    newBadgeMission: UiMission?,
    onUpdatesSelect: () -> Unit,
    onMissionsSelect: () -> Unit,
    onStatsSelect: () -> Unit,
    onProfileSelect: () -> Unit,
    onFeedbackPromptAdjustClick: () -> Unit,
    onFeedbackPromptHappyClick: () -> Unit,
    onFreeUserPromptCtaClick: () -> Unit,
    onFreeUserPromptDismiss: () -> Unit,
    onNewBadgePromptDismiss: () -> Unit,
) {
    // Starting the collection with null means the first composition sees no route, so the flags
    // keep their remembered defaults until the NavHost reports its start destination.
    val navBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)
    // Starts false, so the bar stays hidden on the start route, the waiting hall, which matches no
    // tab.
    var isBottomNavigation by remember { mutableStateOf(false) }
    var isBottomNavigationVisible by remember { mutableStateOf(true) }
    // Missions stays the highlighted tab until a tab route has been seen.
    var currentTab by remember { mutableStateOf(BottomNavigationItem.Missions) }
    // These states are written during composition. Because mutableStateOf compares values by
    // equality, assigning the same values again on later recompositions of the same route does not
    // trigger yet another recomposition.
    navBackStackEntry?.destination?.route?.let { route ->
        when (route) {
            // Each tab route shows the bar and selects its tab. For example, arriving on the Stats
            // route sets isBottomNavigation to true and currentTab to Stats, so
            // BottomNavigationColumn highlights Stats.
            routeOf(
                NavDestination.Updates::class,
            ) -> {
                isBottomNavigation = true
                isBottomNavigationVisible = false
                currentTab = BottomNavigationItem.Updates
            }

            routeOf(
                NavDestination.MissionsMap::class,
            ) -> {
                isBottomNavigation = true
                isBottomNavigationVisible = false
                currentTab = BottomNavigationItem.Missions
            }

            routeOf(
                NavDestination.Stats::class,
            ) -> {
                isBottomNavigation = true
                isBottomNavigationVisible = false
                currentTab = BottomNavigationItem.Stats
            }

            routeOf(
                NavDestination.Profile::class,
            ) -> {
                isBottomNavigation = true
                isBottomNavigationVisible = false
                currentTab = BottomNavigationItem.Profile
            }

            else -> {
                // currentTab is left as it was, so the bar slides out still showing the last
                // selected tab.
                isBottomNavigation = false
            }
        }
    }
    // When the imported visibleState holds true, the bar is hidden whatever the route; checking it
    // after the when lets it override the route result.
    if (visibleState.value) isBottomNavigation = false
    AppTheme {
        Box(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
        ) {
            // remember keyed on navGraphEntries builds a new graph builder only when a different
            // set is passed in.
            NavHost(
                navController = navController,
                startDestination = routeOf(NavDestination.WaitingHall::class),
                builder = remember(navGraphEntries) { NavDispatch(navGraphEntries, 0) as NavGraphBuilder.() -> Unit },
            )
            // The bar slides in on the tab routes and out on every other route.
            AnimatedVisibility(
                visible = isBottomNavigation,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically { it },
                exit = slideOutVertically { it },
            ) {
                BottomNavigationColumn(
                    selectedItem = currentTab,
                    onUpdatesClick = onUpdatesSelect,
                    onMissionsClick = onMissionsSelect,
                    onStatsClick = onStatsSelect,
                    onProfileClick = onProfileSelect,
                )
            }
            // Dismissing the feedback sheet counts as the happy answer, because onDismiss reuses
            // onFeedbackPromptHappyClick.
            Sheet(
                showSheet = showFeedbackPrompt,
                onDismiss = onFeedbackPromptHappyClick,
                content =
                    SheetContent(
                        onAdjustClick = onFeedbackPromptAdjustClick,
                        onHappyClick = onFeedbackPromptHappyClick,
                    ),
            )
            if (showFreeUserPrompt) {
                ShowCtaDialog(
                    onDismissRequest = onFreeUserPromptDismiss,
                    onCtaClick = onFreeUserPromptCtaClick,
                )
            }
            // The badge prompt shows only while a mission is given. Its content description joins
            // the mission's name and title with a spaced dash, e.g. name "Reef" and title "Diver"
            // give "Reef — Diver".
            newBadgeMission?.let {
                NewBadgePrompt(
                    onDismissRequest = onNewBadgePromptDismiss,
                    imageUrl = it.attributionBadgeUrl,
                    badgeContentDescription = it.name + " — " + it.title,
                )
            }
        }
    }
}
