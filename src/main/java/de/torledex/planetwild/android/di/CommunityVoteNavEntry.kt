package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.ui.screen.CommunityVoteScreen
import de.torledex.planetwild.vote.CommunityVotePresenter
import dev.marcellogalhardo.retained.core.RetainedEntry
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import kotlinx.collections.immutable.toImmutableList
import de.torledex.planetwild.android.PresenterDispatchTask

class CommunityVoteNavEntry(
    val dependencies: CommunityVotePresenterFactory
    ) {

    @Composable
    fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // The entry argument is ignored. The presenter comes only from dependencies.
        val factory = remember(dependencies) { { _: RetainedEntry -> dependencies() } }
        // Kind 0 picks the launcher branch that starts model collection in entry.b()'s scope.
        val launch = remember(factory) { PresenterLaunchLambda(factory, 0) }
        // the retained presenter is keyed by its class name
        val key = CommunityVotePresenter::class.java.name
        // Remembered under the class-name key, so recomposition reuses this LazyRetained instead
        // of calling launch again.
        val presenter = remember(key) {
            LazyRetained(key, CommunityVotePresenter::class, { navBackStackEntry }, launch).value
        } as CommunityVotePresenter
        val state by presenter.state.collectAsState()
        // The steps are mapped and copied into an immutable list on every recomposition. This
        // gives the screen a stable list type rather than the model's own list.
        CommunityVoteScreen(
            steps = state.answers.map { it.category }.toImmutableList(),
            index = state.currentIndex,
            status = state.state,
            enabled = state.isEmpty,
            onBackClick = { presenter.sendEvent(CommunityVotePresenter.Event.Back) },
            onUpClick = { presenter.sendEvent(CommunityVotePresenter.Event.Up) },
            onSkipClick = { presenter.sendEvent(CommunityVotePresenter.Event.Skip) },
            onAnswer = { presenter.sendEvent(CommunityVotePresenter.Event.Answer(it)) },
            onContinueClick = remember(presenter) { PresenterDispatchTask(presenter, 2) as () -> Unit },
            onErrorDismiss = { presenter.sendEvent(CommunityVotePresenter.Event.DismissResults) },
        )
    }

}
