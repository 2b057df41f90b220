/*
 * Contract for recording named screen views with optional properties, plus a reset.
 */
package app.messaging

interface ScreenTracker {
    fun screen(name: String, properties: Map<String, Any>?)
    fun reset()
}
