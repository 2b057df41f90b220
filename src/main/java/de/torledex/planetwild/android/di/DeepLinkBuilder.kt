/*
 * Sets the URI pattern of a navigation deep link to the base URI, a slash, then one destination's
 * path.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavDeepLinkDslBuilder
import de.torledex.planetwild.nav.DeepLink

/**
 * Sets the deep link URI pattern below [baseUri]; [variant] selects the path.
 */
class DeepLinkBuilder(
    val baseUri: String?,
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val variant = this.variant
        val builder = receiver as NavDeepLinkDslBuilder
        // Variant 0 picks the Updates path, and every other value, not only 1, picks the Stats
        // path; each branch returns Unit.
        return when (variant) {
            0 -> {
                val path = DeepLink.Updates.path
                builder.uriPattern = baseUri + "/" + path
                Unit
            }
            else -> {
                val path = DeepLink.Stats.path
                builder.uriPattern = baseUri + "/" + path
                Unit
            }
        }
    }
}
