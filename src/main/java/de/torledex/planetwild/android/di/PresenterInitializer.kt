/*
 * Wraps a presenter factory so that each presenter it builds is started in a coroutine on its
 * entry's scope and then returned without waiting.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.launch
import dev.marcellogalhardo.retained.core.RetainedEntry as NavigationEntry

class PresenterInitializer<P: Presenter<*, *>>(
    val presenterFactory: (NavigationEntry) -> P
) : (NavigationEntry) -> P {
    override fun invoke(entry: NavigationEntry): P = presenterFactory(entry).also {  presenter ->
        entry.scope.launch { presenter.start() }
    }
}
