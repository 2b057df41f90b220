/*
 * Load status for a payment request: idle, loading or error, with no payload.
 */
package de.torledex.planetwild.payment

sealed class PaymentLoadState {
    data object Idle : PaymentLoadState()
    data object Loading : PaymentLoadState()
    data object Error : PaymentLoadState()
}
