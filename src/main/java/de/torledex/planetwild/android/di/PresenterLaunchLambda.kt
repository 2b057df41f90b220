package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

// kind selects the navigation entry this launcher belongs to; both launch the presenter the same way
class PresenterLaunchLambda(
    val presenterLambda: (D4.b_2) -> Any?,
    val kind: Int
): (D4.b_2) -> Presenter {
    override fun invoke(p1: D4.b_2): Presenter {
        when (kind){
            // Kind 0 and the fallback run identical code: build through presenterLambda, cast to
            // Presenter, then collect models in entry.b()'s scope. Editing one branch alone makes
            // them differ.
            0->{ return p1.run {(presenterLambda(this) as Presenter).also { presenter->b().launch { presenter.models.launchIn(this) }}} }
        }
        return p1.run {(presenterLambda(this) as Presenter).also { presenter->b().launch { presenter.models.launchIn(this) }}}
    }
}
