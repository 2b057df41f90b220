package de.torledex.planetwild.analytics

/**
 * Who the analytics events belong to: the installation's anonymous id and the user's traits.
 */
interface AnalyticsTracker {
    fun updateAnonymousId(anonymousId: String)
    fun updateTraits(userId: String?, traits: Map<String, Any>)
}
