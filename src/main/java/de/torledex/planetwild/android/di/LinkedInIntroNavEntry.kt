/*
 * Composable navigation destination that shows a call-to-action dialog backed by a LinkedIn intro
 * presenter tied to the back stack entry. Dismissing the dialog sends the dismiss action. A CTA
 * click runs a task built from the presenter.
 */
package de.torledex.planetwild.android.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.android.presenter
import de.torledex.planetwild.android.ui.screen.CtaDialog
import de.torledex.planetwild.linkedin.LinkedInIntroPresenter
import de.torledex.planetwild.android.StartupActionTask
import androidx.compose.runtime.remember

class LinkedInIntroNavEntry(
	val presenterFactory: ApiClientProvider,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
	@Composable
	override fun invoke(
		animatedContentScope: AnimatedContentScope,
		navBackStackEntry: NavBackStackEntry,
	) {
		val presenter =
			presenter<LinkedInIntroPresenter>(navBackStackEntry) {
				presenterFactory.invoke() as LinkedInIntroPresenter
			}

		// Because the callback is remembered with the presenter as its key, the same CTA callback
		// is kept across recompositions until the presenter instance changes.
		CtaDialog(
			onDismissClick = { presenter.sendEvent(LinkedInIntroPresenter.Action.OnDismissClicked) },
			onCtaClick = remember(presenter) { StartupActionTask(presenter, 1) as () -> Unit },
		)
	}
}
