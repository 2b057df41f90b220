/*
 * Handles the follow-up step of a survey about where the user heard of the app, turning each
 * screen action into analytics and navigation. Every option pick, free-text answer or skip logs
 * one SurveyOriginNextEvent carrying the fixed source, the chosen option or text, and a skip flag.
 * Each of these then runs the same finishing path. That path sets a boolean preference, shows a
 * thank-you state for one second, and navigates away with the back stack cleared. Up goes home,
 * and dismissing an error only resets the status to Idle.
 */
package de.torledex.planetwild.attribution

import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsFacebook
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsInstagram
import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsYouTube
import de.torledex.planetwild.onboardsurvey.SurveyState
import de.torledex.planetwild.store.preferences.BooleanPreference
import analytics.events.SurveyOriginNextEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * The model starts with the given source and Idle status; no shown code changes the source
 * afterwards.
 */
class SurveyOriginMorePresenter(
    source: SurveyOriginSource,
    private val navResults: NavDestinationResolver,
    private val preferences: BooleanPreference,
    private val navDispatcher: NavigationDispatcher,
    private val analytics: RudderAnalytics,
) : Presenter<SurveyOriginMorePresenter.Model, SurveyOriginMorePresenter.Action>(
    Model(source = source, status = SurveyState.Idle)
) {
    /**
     * Status moves to ThankYou when an answer is handled and back to Idle when an error is
     * dismissed.
     */
    data class Model(
        val source: SurveyOriginSource,
        val status: SurveyState,
    )

    override suspend fun start() {
        /**
         * start suspends inside this scope while events are collected, so the pause in
         * handleAnswer runs in the presenter's own coroutine.
         */
        coroutineScope {
            collectEvents { event ->
                when (event) {
                    is Action.OnUpClicked -> navDispatcher.navigateHome()
                    is Action.OnYouTubeOptionClicked -> {
                        // Each platform branch records its typed option in the more field, with no
                        // text answer and skipped set to false.
                        analytics.trackEvent(
                            SurveyOriginNextEvent(
                                source = state.value.source,
                                skipped = false,
                                more = event.option,
                                answer = null,
                            )
                        )
                        handleAnswer()
                    }

                    is Action.OnInstagramOptionClicked -> {
                        // Same event shape as the YouTube branch, with an Instagram option in the
                        // more field.
                        analytics.trackEvent(
                            SurveyOriginNextEvent(
                                source = state.value.source,
                                skipped = false,
                                more = event.option,
                                answer = null,
                            )
                        )
                        handleAnswer()
                    }

                    is Action.OnFacebookOptionClicked -> {
                        // Same event shape again, with a Facebook option in the more field.
                        analytics.trackEvent(
                            SurveyOriginNextEvent(
                                source = state.value.source,
                                skipped = false,
                                more = event.option,
                                answer = null,
                            )
                        )
                        handleAnswer()
                    }

                    is Action.OnAnswered -> {
                        // A free-text answer sends a null option and the entered text as
                        // answer.
                        analytics.trackEvent(
                            SurveyOriginNextEvent(
                                source = state.value.source,
                                skipped = false,
                                more = null,
                                answer = event.answer,
                            )
                        )
                        handleAnswer()
                    }

                    is Action.OnSkipped -> {
                        // A skip sends neither option nor answer, but it still finishes the survey
                        // exactly like an answer.
                        analytics.trackEvent(
                            SurveyOriginNextEvent(
                                source = state.value.source,
                                skipped = true,
                                more = null,
                                answer = null,
                            )
                        )
                        handleAnswer()
                    }

                    is Action.OnErrorDismissed -> updateModel { copy(status = SurveyState.Idle) }
                }
            }
        }
    }

    /**
     * Order matters: the flag is stored and ThankYou shown before the delay, and navigation
     * happens only after it.
     */
    private suspend fun handleAnswer() {
        preferences.set(true)
        updateModel { copy(status = SurveyState.ThankYou) }
        // Keeps the thank-you state on screen for one second before leaving.
        delay(1.seconds)
        // A null result from the resolver falls back to AccountCompletion.
        val destination = navResults.resolveDestination()
        // Popping up to Root with inclusive = true also removes Root, so back navigation cannot
        // return to the survey.
        navDispatcher.navigate(
            destination = destination ?: NavDestination.AccountCompletion,
            popUpTo = NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true)
        )
    }

    /**
     * The three option clicks each carry that platform's option type, OnAnswered carries free
     * text, and the objects carry no data.
     */
    sealed class Action {
        data object OnUpClicked : Action()
        data object OnSkipped : Action()
        data class OnYouTubeOptionClicked(val option: SurveyOriginMoreOptionsYouTube) : Action()
        data class OnInstagramOptionClicked(val option: SurveyOriginMoreOptionsInstagram) : Action()
        data class OnFacebookOptionClicked(val option: SurveyOriginMoreOptionsFacebook) : Action()
        data class OnAnswered(val answer: String) : Action()
        data object OnErrorDismissed : Action()
    }
}
