package app.queue

/**
 * [numTasksInQueue] represents number of tasks in the queue of the site [siteId].
 */
public data class QueueStatus(
    val siteId: String,
    val numTasksInQueue: Int
)
