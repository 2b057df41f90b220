package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PresenterLauncher(val presenterFactory: (D4.b_2) -> Any?) : (D4.b_2) -> Presenter {
    override fun invoke(entry: D4.b_2): Presenter {
        // A factory result that is not a Presenter throws ClassCastException here.
        return (presenterFactory(entry) as Presenter).also { presenter ->
            entry.b().launch {
                presenter.models.launchIn(this)
            }
        }
    }
}
