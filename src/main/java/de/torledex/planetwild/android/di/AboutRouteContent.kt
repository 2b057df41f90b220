package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import contact.ContactDetailsProvider
import de.torledex.planetwild.android.DispatchAction
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.HelpScreen
import de.torledex.planetwild.settings.AboutPresenter
import app.lambdas.ActivityLambda
import app.lambdas.DispatchThunk
import lambdas.NavigationLambda
import app.lambdas.RouteLambda
import lambdas.RouteLambda2
import app.lambdas.ScreenLambda

/**
 * Navigation content for the About route. It implements the composable content function type
 * directly, so an instance can be passed wherever a route content lambda is expected.
 */
internal class AboutRouteContent(
    private val dependencies: AboutPresenterProvider,
    private val viewModelFactory: ContactDetailsProvider,
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The presenter is retained for the lifetime of the back stack entry.
        val presenter: AboutPresenter = presenter(
            entry,
            remember(dependencies) { coil.compose.i_2(dependencies, 3) },
        )

        val state = presenter.state.collectAsState()
        // The cast expects every emitted state to be an AboutPresenter.Model. Any other state type
        // throws ClassCastException during composition.
        val showModel = (state.value as AboutPresenter.Model).showSomething
        // This runs on every recomposition because its result is not remembered.
        val contactDetails = viewModelFactory.provideContactDetails()

        // Each callback is remembered with presenter as the key. The same instances survive
        // recomposition and are rebuilt only when the presenter changes.
        HelpScreen(
            showModel,
            contactDetails,
            remember(presenter) { RouteLambda(presenter, 3) },
            remember(presenter) { ActivityLambda(presenter, 3) },
            remember(presenter) { ScreenLambda(presenter, 2) },
            remember(presenter) { DispatchThunk(presenter, 4) },
            remember(presenter) { DispatchAction(presenter, 3) },
            remember(presenter) { AboutEmailHandler(presenter) },
            remember(presenter) { AboutShareHandler(presenter) },
            remember(presenter) { IntentLambda(presenter, 1) },
            remember(presenter) { NavigationLambda(presenter, 1) },
            remember(presenter) { RouteLambda2(presenter, 2) },
        )
    }
}
