/*
 * Reads and writes notification preferences per channel, with reads exposed as a Flow and writes
 * handed to SqlPushNotificationsStore.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import de.torledex.planetwild.model.notification.CommunicationChannel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class PushNotificationsStore(
    val queries: NotificationPreferenceQueries,
    val context: CoroutineContext,
) {
    /**
     * Decodes the status from column 0 through the status adapter; mapToOneOrNull emits null when
     * the channel has no row.
     */
    fun observeByChannel(channel: CommunicationChannel) = queries.SelectByChannelQuery(channel) { cursor -> queries.adapters.statusAdapter.decode(cursor.getString(0)!!) }.asFlow().mapToOneOrNull(context)

    suspend fun updateChannels(channels: List<NotificationPreference>) = SqlPushNotificationsStore(queries, context).updateChannels(channels)

    suspend fun clear() = SqlPushNotificationsStore(queries, context).clear()
}
