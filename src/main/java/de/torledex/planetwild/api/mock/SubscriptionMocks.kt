/*
 * Groups the five subscription and payment responses that MockWildApi serves. Each is a lateinit
 * var that can be reassigned between calls. Reading one that was never assigned throws
 * UninitializedPropertyAccessException, so all five must be set before their calls run.
 */
package de.torledex.planetwild.api.mock

import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import api.model.payment.PaymentSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.SubscriptionResponse

class SubscriptionMocks {
    lateinit var subscriptionList: CreateSubscriptionCheckoutSessionResponse.CheckoutSessionCreated
    lateinit var currentSubscription: SubscriptionResponse.Subscription
    @Suppress("unused")
    lateinit var subscriptionInvoices: StripeBillingPortalResponse.StripeBillingPortalUrlCreated
    @Suppress("unused")
    lateinit var subscriptionPaymentMethod: StripePaymentUpdateSessionResponse.StripePaymentUpdateSessionCreated
    @Suppress("unused")
    lateinit var subscriptionCancellation: PaymentSessionResponse.PaymentSessionCreated
}
