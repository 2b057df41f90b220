package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.launch

class PresenterStartWrapper(
	val factory: (D4.b_2) -> Any?,
) : (D4.b_2) -> Presenter {

	/** Creates the presenter for a retained entry and starts a coroutine for it in the entry's scope. */
	override fun invoke(navigationEntry: D4.b_2): Presenter {
		val presenterFactory = factory
		val presenter =
			presenterFactory.invoke(navigationEntry) as Presenter
		// start() runs in a launched coroutine, so the presenter is returned without waiting for
		// it.
		navigationEntry.b().launch { presenter.start() }
		return presenter
	}
}
