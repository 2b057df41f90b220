package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlinx.coroutines.launch

class PresenterStartWrapper(
	val factory: (RetainedEntry) -> Any?,
) : (RetainedEntry) -> Presenter {

	/** Creates the presenter for a retained entry and starts a coroutine for it in the entry's scope. */
	override fun invoke(navigationEntry: RetainedEntry): Presenter {
		val presenterFactory = factory
		val presenter =
			presenterFactory.invoke(navigationEntry) as Presenter
		// start() runs in a launched coroutine, so the presenter is returned without waiting for
		// it.
		navigationEntry.scope.launch { presenter.start() }
		return presenter
	}
}
