package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.DeleteAccountContent
import de.torledex.planetwild.settings.DeleteAccountPresenter

/**
 * Content of the delete-account destination: retains a [DeleteAccountPresenter] for the
 * back stack entry and renders [DeleteAccountContent] with its state and callbacks.
 */
class DeleteAccountNavEntry(
    val dependencies: DeleteAccountProvider,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Each callback below is rebuilt only when the presenter instance changes or nothing is cached
     * yet, so DeleteAccountContent keeps getting the same lambda objects across recompositions.
     */
    @Composable
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Retained objects are keyed by the presenter class
        val presenter = presenter(navBackStackEntry) { dependencies() as DeleteAccountPresenter }
        // Only the status field of the model is passed on; no other model field reaches the
        // content.
        val status = (presenter.state.collectAsState().value as DeleteAccountPresenter.Model)
            .status

        val onUp = remember(presenter) { ToolbarActionProvider(presenter, 2) as () -> Unit }
        val onConfirm = remember(presenter) { ProfileActionProvider(presenter, 2) as () -> Unit }
        val onKeep = remember(presenter) { { presenter.sendEvent(DeleteAccountPresenter.Action.OnKeepClicked) } }
        val onLastCheckDelete = remember(presenter) { { presenter.sendEvent(DeleteAccountPresenter.Action.OnLastCheckDeleteClicked) } }
        val onLastCheckDismiss = remember(presenter) { PresenterActionProvider(presenter, 2) as () -> Unit }
        val onErrorDismiss = remember(presenter) { { presenter.sendEvent(DeleteAccountPresenter.Action.OnErrorDismissed) } }

        // All six callbacks are () -> Unit, so swapping two of them still compiles; the order must
        // stay up, confirm, keep, last-check delete, last-check dismiss, error dismiss to match DeleteAccountContent.
        DeleteAccountContent(status, onUp, onConfirm, onKeep, onLastCheckDelete, onLastCheckDismiss, onErrorDismiss)
    }
}
