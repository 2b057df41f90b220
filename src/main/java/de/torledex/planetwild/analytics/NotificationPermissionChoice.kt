/*
 * Pairs each notification permission choice with its lowercase string in value.
 */
package de.torledex.planetwild.analytics

enum class NotificationPermissionChoice(val value: String) {
    Dismiss("dismiss"),
    Continue("continue");

    companion object
}
