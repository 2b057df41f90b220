package app.formatting

import java.text.NumberFormat
import java.util.Currency
import money.Price

/** Shows a price in its currency, in the default locale, with no minor digits where it has none. */
object PriceFormatter {
    fun format(price: Price): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(price.currency)
        format.minimumFractionDigits = if (price.priceInMinor % 100 == 0) 0 else 2
        return format.format(price.priceInMinor / 100.0)
    }
}
