/*
 * Load status for subscriptions: idle, loading or error, with no payload.
 */
package de.torledex.planetwild.payment

sealed class SubscriptionLoadState {
    data object Idle : SubscriptionLoadState()
    data object Loading : SubscriptionLoadState()
    data object Error : SubscriptionLoadState()
}
