/*
 * Renders the change-name screen for one navigation destination. It gets the change-name presenter
 * from the dependency graph and turns its state into Compose state for the screen, while each user
 * input goes back to the presenter as an action.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.NameEntryScreen as ChangeNameScreen
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.android.di.AppComponent as ChangeNameDependencies
import androidx.compose.runtime.remember

/**
 * Implements the composable destination function type, so an instance can serve as a route's
 * content; owner is used only to create the presenter.
 */
class ChangeNameNavEntry(
    val owner: ChangeNameDependencies,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The presenter is retained for the lifetime of the back stack entry.
        val presenter = presenter<ChangeNamePresenter>(navBackStackEntry) { owner.changeNamePresenter() }
        val model by presenter.state.collectAsState()
        // Both text fields show the model's values, so each keystroke goes to the presenter and
        // back before the field shows it.
        ChangeNameScreen(
            firstName = model.firstName,
            lastName = model.lastName,
            enabled = model.firstNameValid,
            ctaEnabled = model.lastNameValid,
            status = model.status,
            onFirstNameChange = { presenter.sendEvent(ChangeNamePresenter.Action.OnFirstNameInputChanged(it)) },
            onLastNameChange = { presenter.sendEvent(ChangeNamePresenter.Action.OnLastNameInputChanged(it)) },
            onCtaClick = { presenter.sendEvent(ChangeNamePresenter.Action.OnCtaClicked) },
            onUpClick = remember(presenter) { ProfileActionProvider(presenter, 1) as () -> Unit },
            onErrorDismiss = remember(presenter) { ToolbarActionProvider(presenter, 1) as () -> Unit },
        )
    }
}
