/*
 * Shows the membership menu for a back stack entry. Its presenter comes from the entry's retained
 * scope, and each menu click is mapped to a presenter event.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.MembershipMenu
import de.torledex.planetwild.settings.MembershipPresenter.MembershipEvent
import de.torledex.planetwild.android.di.AppComponent as MembershipDependencies
import androidx.compose.runtime.remember

/** Destination of the settings' membership menu: each row goes to the presenter as an event. */
class MembershipScreenContent(
    val dependencies: MembershipDependencies,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The factory runs only the first time for this entry. Later recompositions and
        // configuration changes get the same presenter.
        val presenter = presenter(entry) { dependencies.membershipPresenter() }
        // The membership click is remembered per presenter and built again only when the presenter
        // changes. The other handlers are new lambdas on each composition.
        MembershipMenu(
            onMembershipClick = remember(presenter) { PresenterActionProvider(presenter, 3) as () -> Unit },
            onNameAttributionClick = { presenter.sendEvent(MembershipEvent.OnNameAttributionClicked) },
            onCommunityVoteClick = { presenter.sendEvent(MembershipEvent.OnCommunityVoteClicked) },
            onUpClick = { presenter.sendEvent(MembershipEvent.OnUpClicked) },
        )
    }
}
