/*
 * Counts pushes in a stored integer, incremented on the given scope, and reports when it reaches
 * five.
 */
package de.torledex.planetwild.notifications

import de.torledex.planetwild.store.preferences.IntPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PushNotificationsCounter(
    val counterStore: IntPreference,
    private val scope: CoroutineScope,
) {

    fun incrementCountAsync() {
        scope.launch {
            val count = counterStore.get()
            // A stored -1 is never incremented, so the prompt check stays false.
            if (count == -1) return@launch
            counterStore.set(count + 1)
        }
    }

    suspend fun shouldShowFeedbackPrompt(): Boolean {
        val count = counterStore.get()
        return count >= 5
    }
}
