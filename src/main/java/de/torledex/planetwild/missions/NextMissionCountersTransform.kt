/*
 * Feeds a collector an endless stream of next-mission counters, fetched from the service with the
 * current time every five seconds.
 */
package de.torledex.planetwild.missions

import missioncounter.NextMission
import de.torledex.planetwild.store.Mission
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock

class NextMissionCountersTransform(private val service: MissionService) {

    // Each new mission value restarts the counter polling loop
    suspend fun transform(
        collector: FlowCollector<NextMission>,
        nextMission: Mission?,
    ) {
        // emitAll waits for an inner flow that never ends, so this call returns only through
        // cancellation or an error.
        collector.emitAll(
            flow {
                while (true) {
                    // The first counter is emitted at once, and the delay comes after each emit.
                    emit(service.nextMissionCounter(Clock.System.now()))
                    delay(5.seconds)
                }
            },
        )
    }
}
