/*
 * Stores one onboarding task's checked state; Adapter converts the task id to and from its stored
 * text.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.model.updates.OnboardingTaskId
import app.cash.sqldelight.ColumnAdapter

data class OnboardingTask(
    val id: OnboardingTaskId,
    val checked: Boolean,
) {
  class Adapter(
      val idAdapter: ColumnAdapter<OnboardingTaskId, String>,
  )
}
