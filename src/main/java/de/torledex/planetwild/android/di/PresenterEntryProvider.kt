/*
 * Creates a presenter through the supplied factory, starts its launch() in the retained scope's
 * coroutine scope and returns it at once. Both kinds run exactly these steps.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter

import kotlinx.coroutines.launch

import retained.RetainedScope

class PresenterEntryProvider(
    val factory: (RetainedScope) -> Any?,
    val kind: Int,
) : (RetainedScope) -> Presenter<*, *> {
    // Creates the presenter and launches it in the retained scope.
    override fun invoke(scope: RetainedScope): Presenter<*, *> {
        when (kind) {
            // Choose profile picture entry.
            0 -> {
                val presenter = factory(scope) as Presenter<*, *>
                // launch returns immediately, so the caller gets the presenter before launch()
                // runs. That work is cancelled together with the retained scope's coroutine scope.
                scope.coroutineScope.launch {
                    presenter.launch()
                }
                return presenter
            }
            // Survey persona entry.
            else -> {
                val presenter = factory(scope) as Presenter<*, *>
                scope.coroutineScope.launch {
                    presenter.launch()
                }
                return presenter
            }
        }
    }
}
