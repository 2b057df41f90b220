/*
 * Runs the tasks whose order is above the stored preference, in ascending order. After each task
 * succeeds, it saves that task's order so the task is skipped on later starts.
 */
package de.torledex.planetwild.oneoff

import co.touchlab.kermit.Logger
import de.torledex.planetwild.store.preferences.IntPreference
import kotlin.time.measureTimedValue

class OneOffExecutor(
  val tasks: Set<OneOffTask>,
  val delayer: IntPreference,
) {
  suspend fun start() {
    val order = delayer.get()
    // Only tasks with an order above the last completed one still need to run
    var task = tasks.filter { it.order > order }.sortedWith(TaskOrderComparator())

    val log = Logger.withTag("OneOff")

    for (t in task) {
      log.d { "Executing task w/ order: ${t.order}…" }
      val (success, duration) = measureTimedValue {
        t.run()
      }
      log.i { "Executing task w/ order: ${t.order}… success: $success, took $duration." }
      // Stopping here leaves the preference at the last success, so this task and all later ones
      // run again on the next start.
      if (!success) {
        break
      }
      delayer.set(t.order)
    }
  }
}
