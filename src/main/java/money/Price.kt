package money

import kotlinx.serialization.Serializable

/**
 * An amount of money in a currency's minor unit, e.g. 499 for 4.99 EUR.
 */
@Serializable
data class Price(
    val currency: String,
    val priceInMinor: Int,
)
