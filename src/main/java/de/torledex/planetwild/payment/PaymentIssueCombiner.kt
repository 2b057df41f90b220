/*
 * Reports a payment issue only when one exists and has not been confirmed in this session.
 */
package de.torledex.planetwild.payment

class PaymentIssueCombiner {
    operator fun invoke(
        paymentIssue: Boolean,
        paymentIssueSessionConfirmation: Boolean
    ): Boolean {
        return paymentIssue && !paymentIssueSessionConfirmation
    }
}
