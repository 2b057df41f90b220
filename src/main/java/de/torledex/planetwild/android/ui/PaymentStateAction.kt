/*
 * Runs onMatch only when the state captured at construction equals WhatToExpectSuccess; otherwise
 * invoking it does nothing.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.payment.PaymentScreenState

internal class PaymentStateAction(
    val paymentState: PaymentScreenState,
    val onMatch: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (paymentState == PaymentScreenState.WhatToExpectSuccess) {
            onMatch()
        }
    }
}
