package de.torledex.planetwild.sync

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import api.model.payment.SubscriptionResponse
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.Subscription
import co.touchlab.kermit.Logger as Log
import kotlinx.coroutines.flow.first
import request.failure.logFailure

/**
 * Syncs the user's subscription status from the service.
 */
class SubscriptionSyncer(
    private val api: HttpWildApi,
    private val subscriptionStore: SqlSubscriptionStore,
) {

    /** Returns whether syncing was successful. */
    suspend fun sync(): Boolean {
        Log.d { "Syncing subscription" }

        // Only a found subscription is written to the store. SubscriptionNotFound also returns true and
        // leaves any stored subscription as it was.
        return when (val result = api.getSubscription()) {
            is ApiError -> {
                result.error.logFailure("Unable to sync the subscription")

                // Reads just the first value emitted by the stored subscriptions flow, for the
                // log.
                val current = subscriptionStore.getSubscriptions().first()
                Log.d { "-- Current subscription is: $current" }
                false
            }
            is ApiSuccess -> when (val subscriptionResponse = result.value) {
                is SubscriptionResponse.Subscription -> {
                    // The price is split into its currency code and an amount in minor units, for
                    // example 499 for 4.99 in a two-decimal currency.
                    subscriptionStore.update(Subscription(
                        id = subscriptionResponse.id,
                        plan = subscriptionResponse.plan,
                        status = subscriptionResponse.status,
                        currency = subscriptionResponse.price.currency,
                        priceInMinor = subscriptionResponse.price.priceInMinor,
                        billingPeriod = subscriptionResponse.billingPeriod,
                    ))
                    Log.d { "Synced subscription successfully: $subscriptionResponse" }
                    true
                }
                // No subscription on the service: nothing to store.
                SubscriptionResponse.SubscriptionNotFound -> true
            }
        }
    }
}
