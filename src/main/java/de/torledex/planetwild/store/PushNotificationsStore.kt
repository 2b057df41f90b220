package de.torledex.planetwild.store

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import de.torledex.planetwild.android.di.DispatchLambda
import de.torledex.planetwild.model.notification.CommunicationChannel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class PushNotificationsStore(
    val queries: NotificationPreferenceQueries,
    val context: CoroutineContext,
) {
    /**
     * Emits null while no row exists for the channel; more than one row makes the mapping throw.
     */
    fun observeByChannel(channel: CommunicationChannel) = queries.ByChannelQuery(channel, DispatchLambda(queries, 10)).asFlow().mapToOneOrNull(context)

    /**
     * Runs the update on the store's context.
     */
    suspend fun updateChannels(channels: List<*>) = withContext(context, SqlPushNotificationsStoreUpdateLambda(this, channels))
}
