/*
 * Models payment status as one of three states: idle, issue or pending.
 */
package de.torledex.planetwild.settings

sealed class PaymentState {
    data object Idle : PaymentState()
    data object PaymentIssue : PaymentState()
    data object PaymentPending : PaymentState()
}
