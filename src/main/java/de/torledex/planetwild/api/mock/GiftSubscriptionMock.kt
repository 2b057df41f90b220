/*
 * Holds the gift-subscription response MockWildApi.sync returns; it must be set before first read.
 */
package de.torledex.planetwild.api.mock

import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse

class GiftSubscriptionMock {
    lateinit var giftSubscriptionResponse: GiftSubscriptionResponse.GiftSubscriptionCreated
}
