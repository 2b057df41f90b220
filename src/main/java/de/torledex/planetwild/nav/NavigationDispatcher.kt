package de.torledex.planetwild.nav

import de.torledex.planetwild.android.nav.NavRequestCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class NavigationDispatcher {

    private var job: Job? = null
    /**
     * Conflated: trySend never suspends, and a request not yet collected is replaced by a newer
     * one, so only the latest pending navigation survives.
     */
    private val requests = Channel<Request>(Channel.CONFLATED)

    fun navigateBack() {
        requests.trySend(
            Request(
                destination = NavDestination2.Back,
                popUpTo = null,
            )
        )
    }

    fun navigateHome() {
        requests.trySend(
            Request(
                destination = NavDestination2.Up,
            )
        )
    }

    fun navigate(
        destination: NavDestination2,
        popUpTo: Request.PopUpTo? = null,
        launchSingleTop: Boolean = false,
        restoreState: Boolean = false,
    ) {
        requests.trySend(
            Request(
                destination = destination,
                popUpTo = popUpTo,
                launchSingleTop = launchSingleTop,
                restoreState = restoreState,
            )
        )
    }

    /**
     * Requests sent before this call wait in the channel, latest only.
     */
    fun collectRequests(scope: CoroutineScope, collector: NavRequestCollector) {
        // Cancel the earlier collector first so only one coroutine drains the requests.
        job?.cancel()
        job = scope.launch {
            collectNavRequests(
                requests,
                collector
            )
        }
    }

    data class Request(
        val destination: NavDestination2,
        val popUpTo: PopUpTo? = null,
        val launchSingleTop: Boolean = false,
        val restoreState: Boolean = false
    ) {
        data class PopUpTo(
            val destination: KClass<out NavDestination2>,
            val inclusive: Boolean = false,
            val saveState: Boolean = false,
        )
    }
}
