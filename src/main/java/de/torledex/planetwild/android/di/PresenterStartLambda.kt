package de.torledex.planetwild.android.di

import de.torledex.planetwild.Presenter
import kotlinx.coroutines.launch

class PresenterStartLambda(
	val factory: (D4.b_2) -> Any?,
	val kind: Int,
) : (D4.b_2) -> Presenter {

	/** Creates the presenter for a retained entry and starts a coroutine for it in the entry's scope. */
	override fun invoke(entry: D4.b_2): Presenter {
		val presenterFactory = factory
		return when (kind) {
			0 -> {
				// Throws ClassCastException if the factory result is not a Presenter.
				val presenter = presenterFactory.invoke(entry) as Presenter
				// The presenter is returned right after launch, without waiting for start() to
				// run.
				entry.b().launch { presenter.start() }
				presenter
			}
			else -> {
				val presenter = presenterFactory.invoke(entry) as Presenter
				entry.b().launch { presenter.start() }
				presenter
			}
		}
	}
}
