package de.torledex.planetwild.android.di

import androidx.navigation.NavGraphBuilder
import de.torledex.planetwild.android.ChangeMembershipProvider
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.attribution.NameAttributionPresenter
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.payment.ChangeMembershipPresenter
import de.torledex.planetwild.update.PleaseUpdatePresenter
import de.torledex.planetwild.vote.CommunityVotePresenter

class ModelUpdateLambda(
	val owner: Any?,
	val kind: Int,
) : (Any?) -> Any? {

	/**
	 * Small lambdas used in the app wiring:
	 *  - kind 0: builds a [PleaseUpdatePresenter] for the given flag.
	 *  - kind 1: adds the community vote intro destination to a [NavGraphBuilder].
	 *  - kind 2: provides a [ChangeMembershipPresenter].
	 *  - kind 3: provides a [CommunityVotePresenter].
	 *  - kind 4: passes a clicked attribution index to the [NameAttributionPresenter].
	 *  - kind 5: ignores its flag and invokes the action it closes over.
	 *  - kind 6: copies a [NameAttributionPresenter] model with the clicked index.
	 *  - else: copies a [MissionReportPresenter] model with the given votes.
	 */
	override fun invoke(input: Any?): Any? {
		// owner and input must have the types this kind expects, or the cast throws
		// ClassCastException.
		return when (kind) {
			0 -> {
				val update = input as Boolean
				val component = owner as ApplicationComponent
				PleaseUpdatePresenter(
					update,
					component.updateSource(),
					component.navigator(),
				)
			}

			1 -> {
				val navBuilder = input as NavGraphBuilder
				val route = routeOf(NavDestination.CommunityVoteIntro::class)
				// One deep link is built per pattern in entries, and an empty list adds the
				// destination with no deep links.
				val entries = CommunityVoteIntroNavEntry.entries.map { uriPattern ->
					kotlinx.coroutines.H.u(DeepLinkPatternLambda(uriPattern, 0))
				}
				val outerComponent = owner as AppComponent3
				val composable = CommunityVoteIntroContent(outerComponent)
				CommunityVoteIntroNavEntry.addComposableWithArguments(
					navBuilder,
					route,
					deepLinks = entries,
					content = composable,
				)
				Unit
			}

			2 -> {
				val provider = owner as ChangeMembershipProvider
				provider.invoke() as ChangeMembershipPresenter
			}

			3 -> {
				val provider = owner as CommunityVoteProvider
				provider.invoke() as CommunityVotePresenter
			}

			4 -> {
				val index = input as Int
				val event = NameAttributionPresenter.Action.OnAttributionClicked(index)
				(owner as NameAttributionPresenter).dispatch(event)
				Unit
			}

			5 -> {
				// The cast still runs, so an input that is not a Boolean throws before the action
				// is invoked.
				input as Boolean
				val release = owner as Function0<*>
				release.invoke()
				Unit
			}

			6 -> {
				val model = input as NameAttributionPresenter.Model
				val event = owner as NameAttributionPresenter.Action.OnAttributionClicked
				// Only selectedIndex changes, and every other field of the model is kept.
				model.copy(
					selectedIndex = event.index,
				)
			}

			else -> {
				val model = input as MissionReportPresenter.Model
				// owner must be an ArrayList, and it is passed through V5.a_2.a before being
				// stored as emojiVotes.
				val emojiState = owner as ArrayList<*>
				model.copy(
					emojiVotes = V5.a_2.a(emojiState)
				)
			}
		}
	}
}
