/*
 * How often a subscription is billed: monthly or yearly.
 */
package de.torledex.planetwild.model.subscription

enum class BillingPeriod {
    Monthly,
    Yearly
}
