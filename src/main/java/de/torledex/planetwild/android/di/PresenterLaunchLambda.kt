package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import dev.marcellogalhardo.retained.core.RetainedEntry
import kotlinx.coroutines.launch

// kind selects the navigation entry this launcher belongs to; both launch the presenter the same way
class PresenterLaunchLambda(
    val presenterLambda: (RetainedEntry) -> Any?,
    val kind: Int
): (RetainedEntry) -> Presenter<*, *> {
    override fun invoke(p1: RetainedEntry): Presenter<*, *> {
        when (kind){
            // Kind 0 and the fallback run identical code: build through presenterLambda, cast to
            // Presenter, then collect models in entry.b()'s scope. Editing one branch alone makes
            // them differ.
            0->{ return p1.run {(presenterLambda(this) as Presenter<*, *>).also { presenter->scope.launch { presenter.start() }}} }
        }
        return p1.run {(presenterLambda(this) as Presenter<*, *>).also { presenter->scope.launch { presenter.start() }}}
    }
}
