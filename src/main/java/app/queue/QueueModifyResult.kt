package app.queue

/**
 * Result of a queue modify request. [success] depicts the success state of the request.
 */
public data class QueueModifyResult(val success: Boolean, val queueStatus: QueueStatus)
