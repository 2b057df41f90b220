/*
 * Creates a presenter for a retained entry and collects its models in a coroutine on the scope
 * that entry returns. Collection is a child of that scope, so it stops when the scope is
 * cancelled.
 */
package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PresenterLauncher(val presenterFactory: (RetainedEntry) -> Any?) : (RetainedEntry) -> Presenter {
    override fun invoke(entry: RetainedEntry): Presenter {
        return (presenterFactory(entry) as Presenter).also { presenter ->
            entry.b().launch {
                presenter.models.launchIn(this)
            }
        }
    }
}
