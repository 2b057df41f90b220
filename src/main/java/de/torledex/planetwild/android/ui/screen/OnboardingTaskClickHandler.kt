/*
 * Wraps onTaskSelected as a plain function and passes each task id through unchanged.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.model.updates.OnboardingTaskId

class OnboardingTaskClickHandler(
    val onTaskSelected: (OnboardingTaskId) -> Unit
) : (OnboardingTaskId) -> Unit {
    override fun invoke(id: OnboardingTaskId) {
        onTaskSelected.invoke(id)
    }
}
