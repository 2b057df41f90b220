/*
 * Contract for sending named events and identify properties, both optionally null, and clearing.
 */
package app.messaging

interface AnalyticsTracker {
    fun track(name: String, properties: Map<String, Any>?)
    fun identify(properties: Map<String, Any>?)
    fun clear()
}
