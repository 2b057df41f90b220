package de.torledex.planetwild.nav

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class NavigationDispatcher {

    private var job: Job? = null
    /**
     * Unlimited: trySend never suspends, and requests not yet collected wait in order, so a
     * navigation sent right after another (a deep link's target after Updates) keeps both.
     */
    private val requests = Channel<Request>(Channel.UNLIMITED)

    fun navigateBack() {
        requests.trySend(
            Request(
                destination = NavDestination.Back,
                popUpTo = null,
            )
        )
    }

    fun navigateHome() {
        requests.trySend(
            Request(
                destination = NavDestination.Up,
            )
        )
    }

    fun navigate(
        destination: NavDestination,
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
     * Requests sent before this call wait in the channel, in order. Suspends until this
     * collector is cancelled, or replaced by a newer call.
     */
    suspend fun collectRequests(scope: CoroutineScope, collector: FlowCollector<Request>) {
        // Cancel the earlier collector first so only one coroutine drains the requests.
        job?.cancel()
        val collecting = scope.launch {
            requests.receiveAsFlow().collect(collector)
        }
        job = collecting
        collecting.join()
    }

    data class Request(
        val destination: NavDestination,
        val popUpTo: PopUpTo? = null,
        val launchSingleTop: Boolean = false,
        val restoreState: Boolean = false
    ) {
        data class PopUpTo(
            val destination: KClass<out NavDestination>,
            val inclusive: Boolean = false,
            val saveState: Boolean = false,
        )
    }
}
