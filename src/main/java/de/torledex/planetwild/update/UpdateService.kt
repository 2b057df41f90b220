/*
 * Fetches the app's update status from the HTTP API and keeps it as a JSON string in a single
 * string preference. updateStatus reads that preference back as a flow. An update is only reported
 * after sync has stored one, because a missing preference reads as up to date. API errors are
 * logged and leave the stored status unchanged.
 */
package de.torledex.planetwild.update

import app.update.AppUpdateStatus
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.preferences.StringPreference
import request.failure.logFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class UpdateService(
    private val api: HttpWildApi,
    private val json: Json,
    private val preferences: StringPreference,
) {

    suspend fun sync() {
        Logger.d("Syncing app update status")
        when (val response = api.getAppUpdateStatus()) {
            is ApiSuccess -> {
                val appStatus = response.value
                // Maps the API type onto the local Status, so the stored JSON depends only on this
                // class's serializers.
                val status = when (appStatus) {
                    is AppUpdateStatus.AppUpdateAvailable -> {
                        Status.AppUpdateAvailable(appStatus.recommendedVersion)
                    }

                    is AppUpdateStatus.AppUpdateRequired -> {
                        Status.AppUpdateRequired(appStatus.requiredVersion)
                    }

                    is AppUpdateStatus.AppUpToDate -> {
                        Status.AppUpToDate
                    }
                }

                // Encoding through the sealed Status serializer records which variant was written,
                // so decodeFromString<Status> can restore it.
                val statusStr = json.encodeToString(Status.serializer(), status)

                // This overwrites any earlier value, so the latest successful sync wins.
                preferences.set(statusStr)
            }

            is ApiError -> {
                response.error.logFailure("Unable to sync app update status")
            }
        }
    }

    fun updateStatus(): Flow<Status> {
        // Every emitted preference value is decoded and filtered again, so the version check runs
        // on each read rather than once at sync time.
        return preferences.asFlow().map { statusStr ->
            if (statusStr == null) {
                Status.AppUpToDate
            } else {
                // Versions at or below this build's version code count as up to date
                when (val status = json.decodeFromString<Status>(statusStr)) {
                    is Status.AppUpdateAvailable -> {
                        // For example, a recommendedVersion of 2080000 yields AppUpToDate, while
                        // 2080001 is emitted unchanged.
                        if (status.recommendedVersion <= 2080000) {
                            Status.AppUpToDate
                        } else {
                            status
                        }
                    }
                    is Status.AppUpdateRequired -> {
                        // Uses the same cut-off as above, so a required version not above it is
                        // not enforced.
                        if (status.requiredVersion <= 2080000) {
                            Status.AppUpToDate
                        } else {
                            status
                        }
                    }
                    Status.AppUpToDate -> {
                        status
                    }
                }
            }
        }
    }

    @Serializable
    sealed interface Status {
        @Serializable
        data object AppUpToDate : Status

        @Serializable
        data class AppUpdateAvailable(val recommendedVersion: Int) : Status

        @Serializable
        data class AppUpdateRequired(val requiredVersion: Int) : Status
    }
}
