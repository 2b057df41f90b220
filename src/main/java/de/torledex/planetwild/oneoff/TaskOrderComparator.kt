/*
 * Sorts tasks by ascending order value; tasks with equal orders compare as equal.
 */
package de.torledex.planetwild.oneoff

class TaskOrderComparator : Comparator<OneOffTask> {
  override fun compare(
    o1: OneOffTask,
    o2: OneOffTask
  ): Int =
    compareValues(o1.order, o2.order)
}
