package de.torledex.planetwild.analytics

import de.torledex.planetwild.store.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the analytics id of every upstream user that is present and has one.
 */
internal class AnalyticsIdFlow(private val upstream: Flow<User?>) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>,
    ) {
        // Null users and users without an analyticsId are skipped, and repeated ids are emitted
        // again.
        upstream.collect { user ->
            user?.analyticsId?.let { collector.emit(it) }
        }
    }
}
