/*
 * Turns the tracked main activity's lifecycle into a flow that emits Unit each time its state is
 * seen at RESUMED or above.
 */
package de.torledex.planetwild.util

import androidx.lifecycle.Lifecycle
import de.torledex.planetwild.MainActivityTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class MainActivityForegroundFlow(private val activityProvider: MainActivityTracker) {
    fun onForegrounded(): Flow<Unit> {
        // The activity is read once, at call time; with none tracked, the flow emits one Unit and
        // completes.
        val activity = activityProvider.mainActivity ?: return flowOf(Unit)
        return flow {
            activity.lifecycle.currentStateFlow.collect {
                if (it.isAtLeast(Lifecycle.State.RESUMED)) {
                    emit(Unit)
                }
            }
        }
    }
}
