package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlinx.coroutines.launch

class PresenterStartLambda(
	val factory: (RetainedEntry) -> Any?,
	val kind: Int,
) : (RetainedEntry) -> Presenter {

	/** Creates the presenter for a retained entry and starts a coroutine for it in the entry's scope. */
	override fun invoke(entry: RetainedEntry): Presenter {
		val presenterFactory = factory
		return when (kind) {
			0 -> {
				// Throws ClassCastException if the factory result is not a Presenter.
				val presenter = presenterFactory.invoke(entry) as Presenter
				// The presenter is returned right after launch, without waiting for start() to
				// run.
				entry.scope.launch { presenter.start() }
				presenter
			}
			else -> {
				val presenter = presenterFactory.invoke(entry) as Presenter
				entry.scope.launch { presenter.start() }
				presenter
			}
		}
	}
}
