package de.torledex.planetwild.sync

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import api.model.payment.SubscriptionResponse
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.SqlSubscriptionStore
import de.torledex.planetwild.store.Subscription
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

        // Only a Present response writes to the store. A None response also returns true and
        // leaves any stored subscription as it was.
        return when (val result = api.getSubscription()) {
            is ApiError -> {
                result.error.logFailure("Unable to sync the subscription")

                // Reads just the first value emitted by the stored subscriptions flow, for the
                // log.
                Log.d {
                    "-- Current subscription is: ${subscriptionStore.subscriptions().first()}"
                }
                false
            }
            is ApiSuccess -> when (val subscriptionResponse = result.value) {
                is SubscriptionResponse.Present -> {
                    // The price is split into its currency code and an amount in minor units, for
                    // example 499 for 4.99 in a two-decimal currency.
                    subscriptionStore.update(Subscription(
                        id = subscriptionResponse.id,
                        plan = subscriptionResponse.plan,
                        status = subscriptionResponse.status,
                        currencyCode = subscriptionResponse.price.currency,
                        priceInMinor = subscriptionResponse.price.priceInMinor,
                        billingPeriod = subscriptionResponse.billingPeriod,
                    ))
                    Log.d { "Synced subscription successfully: $subscriptionResponse" }
                    true
                }
                // No subscription on the service: nothing to store.
                SubscriptionResponse.None -> true
            }
        }
    }
}
