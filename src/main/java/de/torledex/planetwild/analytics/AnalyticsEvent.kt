package de.torledex.planetwild.analytics

/**
 * Base type for analytics events: a name plus an optional map of properties.
 */
abstract class AnalyticsEvent {
    abstract val name: String
    open val properties: Map<String, Any>
        get() = emptyMap()

    /**
     * Only name and properties count, so two events of different subclasses with equal values
     * compare equal.
     */
    final override fun equals(other: Any?) = other is AnalyticsEvent &&
        name == other.name &&
        properties == other.properties

    /**
     * Uses the same fields as equals, keeping equal events in one hash bucket.
     */
    final override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    final override fun toString(): String = "$name, $properties"
}
