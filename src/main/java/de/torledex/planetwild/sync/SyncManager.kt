/*
 * Runs one sync pass across several syncers and reports its progress through a shared state flow.
 * syncAsync sets the state to Syncing and launches load on the injected scope. load runs authCheck
 * first, then starts the other syncers concurrently and combines their Boolean results. The result
 * is stored as Idle with the finish time, or as Failed. sync and awaitCompletion suspend until the
 * state leaves Syncing.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.sync.SyncManager.SyncState.Failed
import de.torledex.planetwild.sync.SyncManager.SyncState.Idle
import de.torledex.planetwild.sync.SyncManager.SyncState.Syncing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import co.touchlab.kermit.Logger.Companion as log

/**
 * Schedules and executes syncing.
 */
class SyncManager(
    private val articleSync: CommunityStatsSyncer,
    private val mediaSync: CommunityVoteSyncer,
    private val userSync: DefaultProfilePictureSyncer,
    private val authCheck: MissionSyncer,
    private val settingsSync: NotificationPreferencesSyncer,
    private val statsSync: SubscriptionSyncer,
    private val connectivityCheck: UpdateFeedSyncer,
    private val remoteSync: UserSyncer,
    private val scope: CoroutineScope,
) {

    /**
     * Starts as Idle(null), meaning no run has succeeded yet.
     */
    val state: MutableStateFlow<SyncState> = MutableStateFlow(Idle(null))

    suspend fun sync(includeUser: Boolean): Boolean {
        syncAsync(includeUser)
        // syncAsync sets Syncing before returning, so this waits for the run's outcome rather than
        // the earlier state. If a run was already going, that run's result is returned and
        // includeUser has no effect.
        val finalState = state.first { it != Syncing }
        return finalState is Idle
    }

    /**
     * Returns at once if no run is in progress; otherwise suspends until that run ends as Idle or
     * Failed.
     */
    suspend fun awaitCompletion(): SyncState {
        return state.first {
            it != Syncing
        }
    }

    fun syncAsync(includeUser: Boolean) {
        if (state.value == Syncing) {
            log.d { "Already syncing. Bailing out…" }
            return
        }

        // Syncing is set before launching, so a second call made before the run ends returns
        // early.
        state.value = Syncing
        scope.launch {
            val success = load(includeUser)
            // A failed run replaces any earlier Idle, so the last success time is no longer held
            // in state.
            state.value = if (success) Idle(Clock.System.now()) else Failed
        }
    }

    private suspend fun load(includeUser: Boolean): Boolean = coroutineScope {
        log.i { "Starting sync." }
        // authCheck finishes before any other syncer starts, whatever it returns.
        val mandatory = authCheck.sync()
        // includeUser false gives six tasks; true gives seven, with remoteSync fourth. With
        // mandatory true and one task returning false, the result is false and the state becomes
        // Failed.
        val tasks =
            listOf(
                async { connectivityCheck.sync() },
                async { statsSync.sync() },
                async { articleSync.sync() },
            ) + listOfNotNull(
                if (includeUser) async { remoteSync.sync() } else null,
            ) + listOf(
                async { userSync.sync() },
                async { settingsSync.sync() },
                async { mediaSync.sync() },
            )
        // The remaining tasks are only awaited when the mandatory sync succeeded.
        (mandatory && tasks.awaitAll().all { it }).also { success ->
            log.i { "Sync finished ${if (success) "successfully" else "with failure"}." }
        }
    }

    sealed interface SyncState {
        data class Idle(val lastSyncAt: Instant?) : SyncState
        data object Syncing : SyncState
        data object Failed : SyncState
    }
}
