package de.torledex.planetwild.android.di

import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.linkedin.LinkedInIntroPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.payment.SubscriptionChoicePresenter
import app.mission2.ScreenAction

class PresenterProviderLambda(
	val owner: Any?,
	val kind: Int,
) : (Any?) -> Any? {

	/**
	 * Small lambdas used in the app wiring:
	 * - kind 0: provides a [LinkedInIntroPresenter].
	 * - kind 1: provides a [SubscriptionChoicePresenter].
	 * - kind 2: copies a sign-up model with the event's input cut to 100 characters.
	 * - kind 3: copies a mission report model with an idle message, the presenter's items and empty text.
	 * - else: calls the captured handle when given a completion cause.
	 */
	override fun invoke(input: Any?): Any? {
		val factory = owner
		// The kind fixed at construction decides how owner and input are cast, and a mismatch
		// throws ClassCastException.
		return when (kind) {
			0 -> {
				val providerFactory = factory as ApiClientProvider
				providerFactory.invoke() as LinkedInIntroPresenter
			}
			1 -> {
				val providerFactory = factory as UpdatesSubscriptionProvider
				providerFactory.invoke() as SubscriptionChoicePresenter
			}
			2 -> {
				val model = input as SignUpPresenter.SignUpModel
				val event = factory as SignUpPresenter.Event2.OnLastNameInputChanged
				// take(100) keeps at most the first 100 characters, so a 130-character name keeps
				// its first 100 and shorter input stays whole.
				model.copy(lastName = event.input.take(100))
			}
			3 -> {
				val model = input as MissionReportPresenter.Model
				val presenter = factory as MissionReportPresenter
				val items = V5.a_2.a(presenter.scrolledToBottom.items)
				model.copy(
					userMessage = ScreenAction.Idle,
					scrolledToBottom = items,
					reportText = "",
				)
			}
			else -> {
				// The cause is only cast, so the handle is called for any cause, including null.
				val exception = input as Throwable?
				val handle = factory as kotlinx.coroutines.DisposableHandle
				handle.dispose()
				Unit
			}
		}
	}
}
