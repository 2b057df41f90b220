/*
 * Composable navigation destination for the gift flow. It gets a gift presenter tied to the back
 * stack entry and collects that presenter's state. It renders the gift screen from the model's URL
 * and status. Each screen callback becomes the matching presenter event, and page load errors are
 * passed through with the event.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.GiftScreen
import de.torledex.planetwild.gift.GiftPresenter
import de.torledex.planetwild.gift.GiftPresenter.Event
import de.torledex.planetwild.android.di.PresenterFactory2 as SettingsPresenterProvider

class GiftNavEntry(
	val presenterSource: SettingsPresenterProvider,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
	@Composable
	override fun invoke(
		animatedContentScope: AnimatedContentScope,
		navBackStackEntry: NavBackStackEntry,
	) {
		// The cast throws ClassCastException if the presenter source returns anything other than a
		// GiftPresenter.
		val presenter =
			presenter<GiftPresenter>(navBackStackEntry) { presenterSource.invoke() as GiftPresenter }
		// The delegated read recomposes the screen each time the presenter's state emits a new
		// model.
		val model by presenter.state.collectAsState()

		GiftScreen(
			url = model.url,
			status = model.status,
			onPageLoadFinish = { error -> presenter.sendEvent(Event.OnPageLoadFinished(error)) },
			onDismissClick = { presenter.sendEvent(Event.OnDismissClicked) },
			onSuccess = { presenter.sendEvent(Event.OnSuccess) },
			onSessionExpire = { presenter.sendEvent(Event.OnSessionExpired) },
			onErrorDismiss = { presenter.sendEvent(Event.OnErrorDismissed) },
		)
	}
}
