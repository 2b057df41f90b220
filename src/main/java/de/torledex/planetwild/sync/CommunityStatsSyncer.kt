/*
 * Pulls the community statistics from the API, copies every counter into a CommunityStats tagged
 * Latest, and writes it to the SQL store. A failed API call is logged and returns false before
 * anything is written. After the Latest write, the store is checked for a Current entry. If there
 * is none, the same values are written again tagged Current, so the first successful sync fills
 * both.
 */
package de.torledex.planetwild.sync

import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.CommunityStats
import de.torledex.planetwild.store.CommunityStatsState
import de.torledex.planetwild.store.SqlCommunityStatsStore
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import kotlinx.coroutines.flow.firstOrNull
import request.failure.logFailure

/**
 * Fetches [CommunityStats] from api and saves the result into the database.
 */
class CommunityStatsSyncer(
    private val wildApi: HttpWildApi,
    private val communityStatsStore: SqlCommunityStatsStore,
) {
    /**
     * @return true on success, false otherwise
     */
    suspend fun sync(): Boolean {
        Logger.d { "Syncing community stats" }

        // Any ApiError ends sync here with false, so neither the Latest nor the Current entry
        // changes.
        val response = when (val result = wildApi.getCommunityStats()) {
            is ApiError -> {
                result.error.logFailure("Unable to sync community stats")
                return false
            }
            is ApiSuccess -> result.value
        }

        val communityStats = CommunityStats(
            state = CommunityStatsState.Latest,
            missionSupporters = response.communityStats.missionSupporters,
            starterSupporters = response.communityStats.starterSupporters,
            heroSupporters = response.communityStats.heroSupporters,
            legendSupporters = response.communityStats.legendSupporters,
            missionsLaunched = response.communityStats.missionsLaunched,
            fundingProvided = response.communityStats.fundingProvided,
            totalMembers = response.communityStats.totalMembers,
            youtubeSubscribers = response.communityStats.youtubeSubscribers,
            instagramFollowers = response.communityStats.instagramFollowers,
            discordMembers = response.communityStats.discordMembers,
        )

        // The Latest entry is overwritten on every successful sync, while the Current entry is
        // only written in the block below.
        communityStatsStore.update(communityStats)

        // Seed the current stats with the latest ones if none exist yet
        if (communityStatsStore.observeCurrent().firstOrNull() == null) {
            // This runs only when observeCurrent yields null as its first value or ends without
            // emitting, since firstOrNull treats both the same. An existing Current entry is never
            // replaced here, so later syncs only refresh Latest.
            communityStatsStore.update(
                communityStats.withState(CommunityStatsState.Current),
            )
        }

        Logger.d { "Synced community stats successfully: ${response.communityStats}" }
        return true
    }
}
