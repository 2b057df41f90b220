/*
 * After a 1.5-second delay, notifies the review prompter, signals the waiting hall queue and
 * navigates to the default destination with an inclusive pop-up-to request for Root. Because the
 * work runs inside coroutineScope, start suspends until all three steps finish, and cancelling the
 * caller before the delay ends skips them all.
 */
package de.torledex.planetwild.account

import de.torledex.planetwild.Presenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.review.AppReviewService
import de.torledex.planetwild.waitinghall.WaitingHallQueue
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountCompletionPresenter(
    private val reviewPrompter: AppReviewService,
    private val waitingHallHelper: WaitingHallQueue,
    private val navDispatcher: NavigationDispatcher
) : Presenter<Unit, Unit>(Unit) {
    override suspend fun start(): Unit = coroutineScope {
        launch {
            delay(1.5.seconds)
            reviewPrompter.onMainScreenOpen()
            // trySend never suspends; a full channel drops the signal instead of delaying
            // navigation.
            waitingHallHelper.channel.trySend(Unit)
            navDispatcher.navigate(
                NavDestination.defaultDestination,
                NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true)
            )
        }
    }
}
