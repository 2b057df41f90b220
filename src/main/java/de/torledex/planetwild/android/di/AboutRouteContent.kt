/*
 * Renders the about/help destination by obtaining an AboutPresenter for the back stack entry
 * through presenter() and collecting its state flow. Only the Discord sheet visibility is read
 * from that state. It is handed to HelpScreen together with contact details and a set of
 * callbacks, most of which send a fixed Action to the presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import contact.ContactDetailsProvider
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.HelpScreen
import de.torledex.planetwild.settings.AboutPresenter
import de.torledex.planetwild.settings.AboutPresenter.Action
import de.torledex.planetwild.android.di.AppComponent as AboutPresenterProvider
import de.torledex.planetwild.android.DispatchAction

/**
 * Implements the composable function type over scope and entry, so an instance can be used
 * wherever a composable route body is expected.
 */
internal class AboutRouteContent(
    private val dependencies: AboutPresenterProvider,
    private val viewModelFactory: ContactDetailsProvider,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The presenter is retained for the lifetime of the back stack entry.
        val presenter: AboutPresenter = presenter(
            entry,
        ) { dependencies.aboutPresenter() }

        // Each new state emission recomposes this function, so the visibility and contact details
        // below are read again.
        val state = presenter.state.collectAsState()
        // The cast assumes the state holds an AboutPresenter.Model; any other value throws
        // ClassCastException.
        val showModel = (state.value as AboutPresenter.Model).isDiscordSheetVisible
        // Not wrapped in remember, so the provider is asked for contact details on every
        // recomposition.
        val contactDetails = viewModelFactory.provideContactDetails()

        // Arguments are positional, so their order must follow HelpScreen's parameters;
        // remember(presenter) reuses each callback until the presenter instance changes.
        HelpScreen(
            showModel,
            contactDetails,
            remember(presenter) { { presenter.sendEvent(Action.OnUpClicked) } },
            remember(presenter) { { presenter.sendEvent(Action.OnInstagramClicked) } },
            remember(presenter) { { presenter.sendEvent(Action.OnYoutubeClicked) } },
            remember(presenter) { { presenter.sendEvent(Action.OnDiscordClicked) } },
            remember(presenter) { DispatchAction(presenter, 3) as () -> Unit },
            remember(presenter) { AboutEmailHandler(presenter) },
            remember(presenter) { AboutShareHandler(presenter) },
            remember(presenter) { { presenter.sendEvent(Action.OnWebsiteClicked) } },
            remember(presenter) { { presenter.sendEvent(Action.OnDiscordSheetDismissed) } },
            remember(presenter) { { presenter.sendEvent(Action.OnDiscordSheetCtaClicked) } },
        )
    }
}
