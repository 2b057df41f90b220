package app.update

import de.torledex.planetwild.api.model.ApiResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to the AppUpdateStatus endpoint: whether this build is current. Versions are build
 * numbers.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.update.AppUpdateStatus")
sealed interface AppUpdateStatus : ApiResponse {

    @Serializable
    @SerialName("AppUpdateAvailable")
    data class AppUpdateAvailable(val recommendedVersion: Int) : AppUpdateStatus

    @Serializable
    @SerialName("AppUpdateRequired")
    data class AppUpdateRequired(val requiredVersion: Int) : AppUpdateStatus

    @Serializable
    @SerialName("AppUpToDate")
    data object AppUpToDate : AppUpdateStatus
}
