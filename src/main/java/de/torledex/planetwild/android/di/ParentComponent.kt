package de.torledex.planetwild.android.di

import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.nav.NavigationDispatcher

/**
 * What an activity component (AppComponent2) takes from the app component it is built from.
 */
interface ParentComponent {
    val mainPresenter: MainPresenter
    val navigator: NavigationDispatcher
    val navGraphEntries: Set<(NavGraphBuilder) -> Unit>
}
