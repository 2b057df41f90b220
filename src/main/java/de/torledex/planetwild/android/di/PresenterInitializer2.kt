package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlinx.coroutines.launch

// Creates the presenter and starts it in the scope of the retained entry.
class PresenterInitializer2(
    val delegate: (RetainedEntry) -> Any?
) : (RetainedEntry) -> Presenter {
    /**
     * The delegate must return a Presenter, and the presenter may be returned before start()
     * finishes.
     */
    override fun invoke(entry: RetainedEntry): Presenter = (delegate(entry) as Presenter).also { presenter ->
        entry.scope.launch {
            presenter.start()
        }
    }
}
