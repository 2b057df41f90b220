package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.launch

// Creates the presenter and starts it in the scope of the retained entry.
class PresenterInitializer2(
    val delegate: (D4.b_2) -> Any?
) : (D4.b_2) -> Presenter {
    /**
     * The delegate must return a Presenter, and the presenter may be returned before start()
     * finishes.
     */
    override fun invoke(entry: D4.b_2): Presenter = (delegate(entry) as Presenter).also { presenter ->
        entry.b().launch {
            presenter.start()
        }
    }
}
