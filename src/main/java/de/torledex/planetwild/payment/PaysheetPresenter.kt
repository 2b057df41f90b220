/*
 * Runs the payment sheet screen. When the model has no URL, it first asks PaymentService for a
 * checkout URL, then handles screen and web page actions. All screen state lives in Model and
 * changes only through updateModel, with status carrying the visible phase. Actions are collected
 * only after the URL fetch returns. A successful purchase moves the status through
 * WhatToExpectLoading and one or two forced syncs to WhatToExpectSuccess.
 */
package de.torledex.planetwild.payment

import analytics.events.SubscriptionExpectNextEvent
import android.net.Uri
import co.touchlab.kermit.Severity
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import de.torledex.planetwild.model.updates.UpdateCardType
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.sync.SyncManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import co.touchlab.kermit.Logger

class PaysheetPresenter(
    val appDispatcher: NavDestinationResolver,
    val navDispatcher: NavigationDispatcher,
    val syncManager: SyncManager,
    val subscriptionStore: SqlSubscriptionStore,
    val updateCardStore: SqlUpdateCardStore,
    val paymentService: PaymentService,
    val analyticsTracker: RudderAnalytics,
) : Presenter<PaysheetPresenter.Model, PaysheetPresenter.Action>(PaysheetPresenter.Model()) {

    /**
     * The default instance is the presenter's initial state, so url starts null and the first
     * start fetches a URL.
     */
    data class Model(
        val url: String? = null,
        val plan: SubscriptionPlan? = null,
        val status: PaymentScreenState = PaymentScreenState.Idle,
    )

    sealed class Action {
        data object OnDismissClicked : Action()
        data object OnContinueClicked : Action()
        data class OnPageLoadFinished(val error: String?) : Action()
        data object OnErrorDismissed : Action()
        data class OnSuccess(val successUrl: String) : Action()
        data object OnSessionExpired : Action()
    }

    override suspend fun start() = coroutineScope {
        // A fetched URL is kept in the model, so a later start skips the fetch; Failure or
        // Cancelled leave url null, so the next start tries again.
        if (state.value.url == null) {
            updateModel { copy(status = PaymentScreenState.Loading) }
            // Keeps the loading state visible for at least 0.7 seconds.
            val result = coroutineScope {
                launch { delay(0.7.seconds) }
                paymentService.paymentUrl()
            }
            when (result) {
                PaymentService.PaymentResult.Cancelled -> Unit
                PaymentService.PaymentResult.Failure -> {
                    updateModel { copy(status = PaymentScreenState.Error) }
                    Unit
                }
                is PaymentService.PaymentResult.Success -> {
                    // Status stays Loading here until OnPageLoadFinished sets Idle or Error.
                    updateModel { copy(url = result.url) }
                    Unit
                }
            }
        }
        collectEvents {
            when (it) {
                Action.OnDismissClicked -> navDispatcher.navigateHome()
                is Action.OnPageLoadFinished -> {
                    it.error?.let { msg ->
                        val logger = Logger
                        val severity = Severity.Error
                        // Kermit drops the message unless the configured minimum severity is Error
                        // or lower.
                        if (logger.config.minSeverity <= severity) {
                            logger.log(severity, "", null, msg)
                        }
                    }
                    // Any non-null error, even an empty string, selects Error.
                    val status = if (it.error == null) {
                        PaymentScreenState.Idle
                    } else {
                        PaymentScreenState.Error
                    }
                    updateModel { copy(status = status) }
                }
                is Action.OnSuccess -> {
                    val logger = Logger
                    val severity = Severity.Info
                    if (logger.config.minSeverity <= severity) {
                        logger.log(severity, "", null, "Subscription purchased successfully.")
                    }
                    // A missing plan parameter gives null, which equals no entry name, so plan
                    // becomes null; an unmatched name or Unknown also gives null.
                    val subscriptionPlanId = Uri.parse(it.successUrl)
                        .getQueryParameter("plan")
                    // Enum names are compared without regard to case, so a parameter matching an
                    // entry name in any letter case selects that entry.
                    val plan = SubscriptionPlan.entries.firstOrNull {
                        it.name.equals(subscriptionPlanId, ignoreCase = true)
                    }.takeIf { it != SubscriptionPlan.Unknown }
                    updateModel { copy(plan = plan, status = PaymentScreenState.WhatToExpectLoading) }
                    // The first forced sync starts 6 s after success, and a second one starts 4 s
                    // after that if needed, so the wait before WhatToExpectSuccess is at least 6 s
                    // plus sync time.
                    delay(6.seconds)
                    syncManager.sync(true)
                    // first() reads only the current emission; a null emission makes
                    // subscriptionActive false through the safe call.
                    val subscriptionActive = subscriptionStore.getSubscriptions()
                        .first()?.status == SubscriptionStatus.Active
                    val hasMembershipCard = updateCardStore.observeCards().first()
                        .any { it.type == UpdateCardType.MembershipStarted }
                    // Sync once more if the purchase has not shown up yet.
                    if (!(subscriptionActive && hasMembershipCard)) {
                        delay(4.seconds)
                        syncManager.sync(true)
                    }
                    // Success is shown whether or not the second sync found the purchase.
                    updateModel { copy(status = PaymentScreenState.WhatToExpectSuccess) }
                }
                Action.OnSessionExpired -> {
                    val logger = Logger
                    val severity = Severity.Debug
                    if (logger.config.minSeverity <= severity) {
                        logger.log(severity, "", null, "Payment session expired")
                    }
                    updateModel { copy(status = PaymentScreenState.SessionExpired) }
                }
                Action.OnErrorDismissed -> {
                    // The status is reset before leaving, so the screen does not show the error
                    // again if it is revisited.
                    updateModel { copy(status = PaymentScreenState.Idle) }
                    navDispatcher.navigateBack()
                }
                Action.OnContinueClicked -> {
                    analyticsTracker.trackEvent(SubscriptionExpectNextEvent())
                    // AccountCompletion is used when the resolver returns null; popping up to Root
                    // inclusively removes Root and everything above it, including this screen,
                    // from the back stack.
                    val dest = appDispatcher.resolveDestination() ?: NavDestination.AccountCompletion
                    navDispatcher.navigate(
                        dest,
                        popUpTo = NavigationDispatcher.Request.PopUpTo(
                            destination = NavDestination.Root::class,
                            inclusive = true,
                        )
                    )
                }
            }
        }
    }
}
