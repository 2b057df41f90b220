/*
 * Contract for a value paired with a display name and an optional description.
 */
package app.labels

interface Labeled<T> {
    val value: T
    val name: String
    val description: String?
}
