package app.labels

/**
 * Marks a request body that is sent as a multipart form part rather than as serialized JSON.
 */
interface Item
