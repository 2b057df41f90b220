package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.StatsScreen
import de.torledex.planetwild.stats.StatsPresenter
import app.lambdas.ActivityLambda
import app.lambdas.DispatchThunk
import lambdas.NavigationLambda
import app.lambdas.RouteLambda
import lambdas.RouteLambda2
import app.lambdas.ScreenLambda

/**
 * Navigation content for the stats route.
 */
internal class StatsRouteContent(
    private val presenterProvider: MissionReportDependencies,
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        val presenter: StatsPresenter = presenter(
            entry,
            remember(presenterProvider) {
                SyncInitLambda(presenterProvider, 4)
            },
        )

        // Each new state emitted by the presenter recomposes this route. The casts below expect a
        // StatsPresenter.Model and throw on any other type.
        val state = presenter.state.collectAsState()
        val stats = (state.value as StatsPresenter.Model).stats
        val hasRunningSubscription =
            (state.value as StatsPresenter.Model).hasRunningSubscription
        val isRefreshing = (state.value as StatsPresenter.Model).isRefreshing
        val isDiscordSheetVisible =
            (state.value as StatsPresenter.Model).discordSheetVisible
        val hasPaymentIssue = (state.value as StatsPresenter.Model).hasPaymentIssue

        // The arguments are positional. Swapping two of the same type still compiles, so keep this
        // order in step with StatsScreen's parameters.
        StatsScreen(
            stats,
            hasRunningSubscription,
            isRefreshing,
            isDiscordSheetVisible,
            hasPaymentIssue,
            remember(presenter) {
                StatsEventLambda(presenter, 6)
            },
            remember(presenter) {
                RouteLambda2(presenter, 7)
            },
            remember(presenter) {
                RouteLambda(presenter, 7)
            },
            remember(presenter) {
                ActivityLambda(presenter, 7)
            },
            remember(presenter) {
                ScreenLambda(presenter, 9)
            },
            remember(presenter) {
                DispatchThunk(presenter, 8)
            },
            remember(presenter) {
                DispatchAction(presenter, 7)
            },
            remember(presenter) {
                PresenterActionDispatcher(presenter, 6)
            },
            remember(presenter) {
                ServiceProvider(presenter, 2)
            },
            remember(presenter) {
                IntentLambda(presenter, 5)
            },
            remember(presenter) {
                NavigationLambda(presenter, 8)
            },
        )
    }
}
