/*
 * Binds the community vote intro route to its screen. It gets the retained
 * CommunityVoteIntroPresenter for the back stack entry, building it from the component only when
 * needed. The screen's start and skip taps become presenter events.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.CommunityVoteIntroScreen
import de.torledex.planetwild.vote.CommunityVoteIntroPresenter
import de.torledex.planetwild.android.di.AppComponent as ProviderFactory

class CommunityVoteIntroNavEntry(
    val dependencies: ProviderFactory
) {
    @Composable
    fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // the retained presenter is keyed by its class name
        val presenter = presenter<CommunityVoteIntroPresenter>(navBackStackEntry) { dependencies.communityVoteIntroPresenter() }
        // The screen takes no presenter state. Both click lambdas are recreated on each
        // recomposition, and each sends exactly one event.
        CommunityVoteIntroScreen(
            { presenter.sendEvent(CommunityVoteIntroPresenter.IntroEvent.OnStartClicked) },
            { presenter.sendEvent(CommunityVoteIntroPresenter.IntroEvent.OnSkipClicked) }
        )
    }

}
