package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.ChangeNameScreen
import de.torledex.planetwild.settings.ChangeNamePresenter

/**
 * The nav graph takes this class itself as the composable destination content; the
 * AnimatedContentScope receiver arrives as the first parameter of invoke.
 */
class ChangeNameNavEntry(
    val owner: ChangeNameDependencies,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The presenter is retained for the lifetime of the back stack entry.
        val presenter = presenter<ChangeNamePresenter>(navBackStackEntry) { owner.changeNamePresenter() }
        // collectAsState() with no initial value needs a StateFlow, so the presenter's state must
        // stay one. Each new model recomposes the screen.
        val model by presenter.state.collectAsState()
        ChangeNameScreen(
            firstName = model.firstName,
            lastName = model.lastName,
            firstNameValid = model.firstNameValid,
            lastNameValid = model.lastNameValid,
            status = model.status,
            onFirstNameChange = presenter::onFirstNameChange,
            onLastNameChange = presenter::onLastNameChange,
            onSave = presenter::save,
            onBack = presenter::back,
            onChangeMail = presenter::changeMail,
        )
    }
}
