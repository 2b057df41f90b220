/*
 * Pairs each system permission prompt outcome, deny or allow, with its string.
 */
package de.torledex.planetwild.analytics

enum class NotificationPermissionSystemPromptChoice(val value: String) {
    Deny("deny"),
    Allow("allow");

    companion object
}
