package de.torledex.planetwild.android.ui.screen

import money.Price as Subscription
import app.formatting.PriceFormatter
import java.text.NumberFormat

/** Value that can render as text and expose a numeric value. */
sealed interface StatValue {
    /** Numeric value of the stat. */
    val value: Int

    /** Formatted display text for the current value. */
    val text: String

    /** Stat shown as a formatted price. */
    data class Currency(
        val price: Subscription,
    ) : StatValue {
        /**
         * Both fields are computed once at construction, from the same Subscription.
         */
        override val value: Int = price.priceInMinor

        override val text: String = PriceFormatter.format(price)
    }

    /** Stat shown as a locale-formatted number. */
    data class Number(
        val number: Int,
    ) : StatValue {
        override val value: Int = number

        /**
         * Formatted once with the default locale at construction, so a later locale change does
         * not update text. For example, 12345 may read 12,345 or 12.345.
         */
        override val text: String =
            NumberFormat
                .getInstance()
                .format(number)
    }
}
