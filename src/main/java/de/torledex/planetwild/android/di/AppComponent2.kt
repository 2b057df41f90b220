/*
 * Abstract dependency container built on a parent component that exposes the main presenter,
 * navigation graph contributions and the navigation dispatcher.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.nav.NavigationDispatcher

abstract class AppComponent2(
	val parent: ParentComponent,
) {
	abstract fun mainPresenter(): MainPresenter

	/**
	 * Each function adds its destinations when it is invoked with a graph builder.
	 */
	abstract fun navGraphEntries(): Set<(NavGraphBuilder) -> Unit>

	abstract fun navigator(): NavigationDispatcher
}
