/*
 * Drives the settings screen by turning subscription data, payment-issue flags and UI events into
 * a Model and navigation calls. Inside one coroutine scope, start runs three jobs. One coroutine
 * mirrors whether a subscription is running, and another combines the stored subscription with the
 * payment-issue flow into the payment state. The event loop maps each Event2 to a navigation
 * target, an opened link or a model update. The running-subscription flag is a local shared
 * between the first coroutine and the event loop, and the version dialog state changes only
 * through events.
 */
package de.torledex.planetwild.settings

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.model.platform.Platform
import de.torledex.planetwild.model.platform.androidPlatform
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.nav.UrlOpener
import de.torledex.planetwild.payment.PaymentService
import de.torledex.planetwild.store.SqlSubscriptionStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Starts with version "2.8.0" and both states Idle; events are collected only inside start, so
 * nothing reacts to them before start runs.
 */
class SettingsPresenter(
    private val subscriptionStore: SqlSubscriptionStore,
    private val paymentService: PaymentService,
    private val navDispatcher: NavigationDispatcher,
    private val linkOpener: UrlOpener,
) : Presenter<SettingsPresenter.Model, SettingsPresenter.Event2>(
    SettingsPresenter.Model(version = "2.8.0", status = VersionState.Idle, paymentStatus = PaymentState.Idle)
) {
    data class Model(
        val version: String,
        val status: VersionState,
        val paymentStatus: PaymentState,
    )

    sealed class Event2 {
        data object OnUpClicked : Event2()
        data object OnAccountClicked : Event2()
        data object OnAboutClicked : Event2()
        data object OnMembershipClicked : Event2()
        data object OnPushNotificationsClicked : Event2()
        data object OnRateUsClicked : Event2()
        data object OnAppVersionClicked : Event2()
        data object OnAppVersionDismissed : Event2()
        data object OnPaymentIssueCtaClicked : Event2()
    }

    /**
     * Suspends until all launched coroutines and the event collection finish, because
     * coroutineScope waits for its children.
     */
    override suspend fun start() {
        coroutineScope {
            // für Navigation, um zu wissen: läuft gerade irgendein Abo, oder nicht
            var hasRunningSubscription: StateFlow<Boolean> = MutableStateFlow(false)

            launch {
                // stateIn(this) suspends until the store emits its first value, so until then the
                // variable still holds the placeholder false flow and a membership click leads to
                // SubscriptionChoice.
                hasRunningSubscription = subscriptionStore.runningSubscription().stateIn(this)
            }

            // Zahlungssatus aktualisieren
            launch {
                // Each emission of either flow recomputes paymentStatus from the latest pair;
                // copying state.value keeps version and the dialog status as they are at that
                // moment.
                subscriptionStore.getSubscriptions().combine(paymentService.hasPaymentIssue()) { subscription, hasPaymentIssue ->
                    state.value.copy(
                        paymentStatus = if (subscription?.status == SubscriptionStatus.PastDue) {
                            // For example, a PastDue subscription with hasPaymentIssue true gives
                            // PaymentIssue, and with false gives PaymentPending.
                            when (hasPaymentIssue) {
                                true -> PaymentState.PaymentIssue
                                false -> PaymentState.PaymentPending
                            }
                        } else {
                            // Also reached when subscription is null, so having no stored
                            // subscription shows no payment banner state.
                            PaymentState.Idle
                        }
                    )
                }.let { collectModels(it) }
            }

            // ui events verarbeiten
            collectEvents { event ->
                when (event) {
                    is Event2.OnUpClicked -> navDispatcher.navigateHome()
                    is Event2.OnAccountClicked -> navDispatcher.navigate(NavDestination.Account)
                    is Event2.OnMembershipClicked -> {
                        // Reads the flag's current value at click time instead of waiting for a
                        // new emission.
                        if (hasRunningSubscription.value) {
                            navDispatcher.navigate(NavDestination.Membership)
                        } else {
                            navDispatcher.navigate(NavDestination.SubscriptionChoice)
                        }
                    }
                    is Event2.OnPushNotificationsClicked -> navDispatcher.navigate(NavDestination.PushNotifications)
                    is Event2.OnAboutClicked -> navDispatcher.navigate(NavDestination.About)
                    is Event2.OnRateUsClicked -> {
                        // The store link is chosen by the Platform.androidPlatform value, and
                        // either link is opened in-app.
                        val url = when (Platform.androidPlatform) {
                            Platform.Android -> "https://play.google.com/store/apps/details?id=de.torledex.planetwild"
                            Platform.Ios -> "https://apps.apple.com/app/id1661147382?action=write-review"
                        }
                        linkOpener.openUrl(url = url, inApp = true)
                    }
                    is Event2.OnPaymentIssueCtaClicked -> navDispatcher.navigate(NavDestination.PaymentUpdate)
                    is Event2.OnAppVersionClicked -> {
                        // The version dialog is cleared only by OnAppVersionDismissed.
                        updateModel {
                            // Only status changes here, so a paymentStatus already set by the
                            // combined flow is kept.
                            copy(status = VersionState.AppVersion)
                        }
                    }
                    is Event2.OnAppVersionDismissed -> {
                        updateModel {
                            copy(status = VersionState.Idle)
                        }
                    }
                }
            }
        }
    }
}
