/*
 * Mirrors a given list of notification preferences into SQL storage, running queries on the
 * injected coroutine context; updateChannels syncs inside one transaction and clear drops all
 * channels.
 */
package de.torledex.planetwild.store

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SqlPushNotificationsStore(
    private val queries: NotificationPreferenceQueries,
    private val context: CoroutineContext,
) {

    suspend fun clear() {
        withContext(context) {
            queries.clearChannels()
        }
    }

    suspend fun updateChannels(preferences: List<NotificationPreference>) {
        withContext(context) {
            queries.transaction {
                val savedChannels = queries.selectAllChannels()
                    .executeAsList()
                val channels = preferences.map { it.channel }
                // Channels saved earlier but missing from preferences are deleted here, then every
                // given preference is upserted with its status.
                val removed = savedChannels - channels.toSet()
                queries.deleteChannels(removed)

                preferences.forEach { preference ->
                    queries.upsert(channel = preference.channel, status = preference.status)
                }
            }
        }
    }
}
