/*
 * Suspends for the given duration, which sets the minimum loading time for presentResultsLambda.
 */
package de.torledex.planetwild.vote

import kotlinx.coroutines.delay
import kotlin.time.Duration

suspend fun minimumDurationDelay(duration: Duration) = delay(duration)
