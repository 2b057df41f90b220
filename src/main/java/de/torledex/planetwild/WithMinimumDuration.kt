/*
 * Returns block's result no sooner than duration milliseconds, because coroutineScope also waits
 * for the launched delay child to finish.
 */
package de.torledex.planetwild

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun <T> withMinimumDuration(
    duration: Long,
    block: suspend () -> T,
): T {
    return coroutineScope {
        launch {
            delay(duration)
        }
        block()
    }
}
