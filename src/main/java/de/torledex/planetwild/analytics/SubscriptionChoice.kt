/*
 * Pairs each subscription choice, dismiss or start, with its lowercase string value.
 */
package de.torledex.planetwild.analytics

enum class SubscriptionChoice(val value: String) {
    Dismiss("dismiss"),
    Start("start");

    companion object
}
