/*
 * Handles the About screen's actions by navigating, opening external links, sending email and
 * recording analytics. start collects each action and handles it in one when. The only model state
 * is whether the Discord membership sheet is shown. A Discord tap shows the sheet only when there
 * is no running subscription, and the sheet's dismiss and call-to-action actions both hide it
 * again. The call-to-action also moves on to subscription choice.
 */
package de.torledex.planetwild.settings

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import de.torledex.planetwild.store.SqlSubscriptionStore
import analytics.events.PhotoOrMembershipPromptEvent
import analytics.events.SettingsAboutDiscordTappedEvent
import kotlinx.coroutines.coroutineScope
import email.EmailSender
import kotlinx.coroutines.flow.first

/**
 * The presenter begins with the default Model, so the Discord sheet starts hidden.
 */
class AboutPresenter(
    private val emailSender: EmailSender,
    private val subscriptionStore: SqlSubscriptionStore,
    private val urlOpener: UrlOpener,
    private val navDispatcher: NavigationDispatcher,
    private val analytics: RudderAnalytics,
) : Presenter<AboutPresenter.Model, AboutPresenter.Action>(Model()) {

    data class Model(
        val isDiscordSheetVisible: Boolean = false,
    )

    sealed class Action {
        data object OnUpClicked : Action()

        data object OnInstagramClicked : Action()
        data object OnYoutubeClicked : Action()
        data object OnDiscordClicked : Action()

        data object OnDiscordSheetDismissed : Action()
        data object OnDiscordSheetCtaClicked : Action()

        data object OnFaqClicked : Action()
        data object OnWebsiteClicked : Action()
        /**
         * The view supplies subject and body, and they are mailed to one fixed address.
         */
        data class OnHelloClicked(val subject: String, val body: String) : Action()
        /**
         * Unlike OnHelloClicked, no recipient is given; subject and body go to emailSender.share.
         */
        data class OnHelpClicked(val subject: String, val body: String) : Action()
    }

    /**
     * Actions are only handled while start runs; coroutineScope keeps start suspended until
     * collectEvents finishes.
     */
    override suspend fun start() {
        coroutineScope {
            collectEvents { action ->
                when (action) {
                    Action.OnUpClicked -> navDispatcher.navigateHome()
                    Action.OnInstagramClicked -> {
                        urlOpener.openUrl("https://www.instagram.com/example_account", true)
                    }
                    Action.OnYoutubeClicked -> urlOpener.openUrl("https://www.youtube.com/@example-channel", true)
                    Action.OnDiscordClicked -> {
                        // The tap is tracked before the subscription check, so every tap is
                        // counted, whether it ends in the sheet or the link.
                        analytics.trackEvent(SettingsAboutDiscordTappedEvent())
                        // first() reads the subscription flow's current value once; true opens the
                        // community link directly, false shows the membership sheet instead.
                        val hasDiscordAccess = subscriptionStore.runningSubscription().first()
                        if (!hasDiscordAccess) {
                            updateModel {
                                copy(isDiscordSheetVisible = true)
                            }
                        } else {
                            urlOpener.openUrl("https://app.example/discord", true)
                        }
                    }

                    Action.OnDiscordSheetDismissed -> {
                        // Dismiss and call-to-action record the same prompt event with variant 0,
                        // differing only in the dismissed flag.
                        analytics.trackEvent(
                            PhotoOrMembershipPromptEvent(
                                variant = 0,
                                dismissed = true,
                            )
                        )
                        updateModel {
                            copy(
                                isDiscordSheetVisible = false
                            )
                        }
                    }
                    Action.OnDiscordSheetCtaClicked -> {
                        analytics.trackEvent(
                            PhotoOrMembershipPromptEvent(
                                variant = 0,
                                dismissed = false
                            )
                        )
                        // The sheet flag is cleared before navigating, so it is not still set when
                        // this screen is shown again.
                        updateModel {
                            copy(
                                isDiscordSheetVisible = false
                            )
                        }
                        navDispatcher.navigate(NavDestination.SubscriptionChoice)
                    }

                    // The FAQ opens as an in-app WebView destination, while the other links go
                    // through urlOpener.
                    Action.OnFaqClicked -> navDispatcher.navigate(NavDestination.WebView("https://app.example/faq"))
                    Action.OnWebsiteClicked -> urlOpener.openUrl("https://app.example", true)
                    is Action.OnHelloClicked -> emailSender.sendEmail(
                        "hello@app.example",
                        action.subject,
                        action.body
                    )

                    is Action.OnHelpClicked -> emailSender.share(action.subject, action.body)
                }
            }
        }
    }
}
