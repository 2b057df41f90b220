package de.torledex.planetwild.android.di

/**
 * The component's scoped instances, by the type name (or qualifier) each is keyed by: the first
 * lookup of a key runs its provider, every later one returns that same instance. One per app,
 * shared by AppComponent and AppModule, so both hand out the same database, settings and clients.
 */
class ScopedInstances {
    private val instances = HashMap<String, Any?>()

    // Synchronized and reentrant: a provider may look up other keys while it runs.
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(key: String, provider: () -> T): T = instances.getOrPut(key, provider) as T
}
