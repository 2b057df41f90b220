/*
 * A one-time task: its order places it in the sequence, and returning false stops the tasks after
 * it.
 */
package de.torledex.planetwild.oneoff

interface OneOffTask {
  val order: Int
  suspend fun run(): Boolean
}
