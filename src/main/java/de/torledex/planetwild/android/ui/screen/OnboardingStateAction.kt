/*
 * Lets one callback class serve two kinds of state writes: replacing a notification status, or
 * flipping the checked flag of onboarding tasks in an immutable list. The caller has to pair kind
 * with a state and argument of matching types. The state casts are unchecked, while a wrong
 * argument type throws ClassCastException at the value cast.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.model.updates.OnboardingTaskId
import de.torledex.planetwild.updates.UpdateCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

// Kind 0 stores the notification status; any other kind toggles the onboarding task with the given id.
class OnboardingStateAction(
    private val state: MutableState<*>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<NotificationPreferencesStatus>).value = value as NotificationPreferencesStatus
            }
            else -> {
                val id = value as OnboardingTaskId
                @Suppress("UNCHECKED_CAST")
                val tasksState = state as MutableState<ImmutableList<UpdateCard.OnboardingChecklist.Task>>
                // A new list is built and assigned instead of being mutated, so the state receives
                // a new value. Every task whose id matches is toggled, e.g. checked false becomes
                // true. An id with no match yields a list equal to the old one.
                tasksState.value = tasksState.value
                    .map { task -> if (task.id == id) task.copy(checked = !task.checked) else task }
                    .toImmutableList()
            }
        }
    }
}
