package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.android.ui.screen.CommunityVoteIntroScreen
import de.torledex.planetwild.vote.CommunityVoteIntroPresenter
import dev.marcellogalhardo.retained.core.internal.LazyRetained
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class CommunityVoteIntroNavEntry(
    val dependencies: ProviderFactory
) {
    @Composable
    fun AnimatedContentScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // The entry passed in is ignored. Every call builds a fresh presenter from dependencies
        // alone.
        val factory = remember(dependencies) { { _: RetainedEntry -> dependencies() } }
        // Each presenter made here starts collecting its models in a coroutine launched from
        // entry.b(), even though this screen never reads the models itself.
        val launch = remember(factory) {
            { entry: RetainedEntry ->
                (factory(entry) as Presenter).also { presenter ->
                    entry.b().launch { presenter.models.launchIn(this) }
                }
            }
        }
        // the retained presenter is keyed by its class name
        val key = CommunityVoteIntroPresenter::class.java.name
        // Remembered under the class-name key, so recomposition does not build another
        // LazyRetained.
        val presenter = remember(key) {
            LazyRetained(key, CommunityVoteIntroPresenter::class, { navBackStackEntry }, launch).value
        } as CommunityVoteIntroPresenter
        CommunityVoteIntroScreen(
            { presenter.sendEvent(CommunityVoteIntroPresenter.Action.OnContinueClicked) },
            { presenter.sendEvent(CommunityVoteIntroPresenter.Action.OnBackClicked) }
        )
    }

}
