/*
 * Shows the stats destination by obtaining a StatsPresenter for the back stack entry through
 * presenter(). Its state flow is collected, and five Model fields go to StatsScreen. The callbacks
 * passed alongside them send fixed Actions such as OnAppear and OnRefresh back to the presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.StatsScreen
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.stats.StatsPresenter.Action
import de.torledex.planetwild.android.DispatchAction
import androidx.compose.runtime.remember

internal class StatsRouteContent(
    private val presenterProvider: () -> StatsPresenter,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The injected provider is called only inside the lambda given to presenter(), not during
        // construction.
        val presenter: StatsPresenter = presenter(entry) { presenterProvider() }

        // Each emission recomposes this function and rereads all five fields with a cast to
        // StatsPresenter.Model, which throws for any other state type.
        val state = presenter.state.collectAsState()
        val stats = (state.value as StatsPresenter.Model).stats
        val hasRunningSubscription =
            (state.value as StatsPresenter.Model).hasRunningSubscription
        val isRefreshing = (state.value as StatsPresenter.Model).isRefreshing
        val isDiscordSheetVisible =
            (state.value as StatsPresenter.Model).isDiscordSheetVisible
        val hasPaymentIssue = (state.value as StatsPresenter.Model).hasPaymentIssue

        // Arguments are positional and must match StatsScreen's parameter order. Unlike the other
        // routes, most callbacks here are inline lambdas without remember(presenter); only the
        // DispatchAction callback is remembered per presenter.
        StatsScreen(
            stats,
            hasRunningSubscription,
            isRefreshing,
            isDiscordSheetVisible,
            hasPaymentIssue,
            { presenter.sendEvent(Action.OnSettingsClicked) },
            { presenter.sendEvent(Action.OnYoutubeClicked) },
            { presenter.sendEvent(Action.OnInstagramClicked) },
            { presenter.sendEvent(Action.OnDiscordClicked) },
            { presenter.sendEvent(Action.OnDiscordSheetDismissed) },
            { presenter.sendEvent(Action.OnDiscordSheetCtaClicked) },
            remember(presenter) { DispatchAction(presenter, 7) as () -> Unit },
            { presenter.sendEvent(Action.OnReferralClicked) },
            { presenter.sendEvent(Action.OnGiftClicked) },
            { presenter.sendEvent(Action.OnRefresh) },
            { presenter.sendEvent(Action.OnAppear) },
        )
    }
}
