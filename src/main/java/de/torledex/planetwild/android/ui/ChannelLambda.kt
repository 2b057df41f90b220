package de.torledex.planetwild.android.ui

import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.store.NotificationPreferenceQueries
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.close
import missions.MissionListState

/**
 * Shared callback: kind 0 forwards the value of a closed mission list state,
 * kind 1 binds the channels to a prepared statement, any other kind closes
 * both channels with the given failure.
 */
class ChannelLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        // The casts are unchecked, so arguments that do not match the kind fail with
        // ClassCastException on invoke, not on construction. In the closing kind a null argument
        // closes neither channel.
        when (kind) {
            0 -> (first as (String) -> Unit)(
                (second as MissionListState.Closed).value,
            )
            1 -> {
                // Parameter indices follow list positions from 0, so two channels bind indices 0
                // and 1.
                val statement = argument as SqlPreparedStatement
                (first as List<CommunicationChannel>).forEachIndexed { index, channel ->
                    statement.bindString(
                        index,
                        (second as NotificationPreferenceQueries).preferenceAdapter.channelAdapter.encode(channel),
                    )
                }
            }
            else -> (argument as Throwable?)?.let { cause ->
                (first as ByteChannel).close(cause)
                (second as ByteChannel).close(cause)
            }
        }
    }
}
