package de.torledex.planetwild.api.client

import app.model.PlatformInfo
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * The headers every API request carries besides the bearer token: the installation id and the
 * app's platform and version.
 */
class AuthHeaders(
    private val installationId: StringPreferenceWithDefault,
    private val platformInfo: () -> PlatformInfo,
) {
    suspend fun addHeaders(request: HttpRequestBuilder) {
        val info = platformInfo()
        request.header("X-Installation-Id", installationId.get())
        request.header("X-Platform", "android")
        request.header("X-App-Version", info.version)
        request.header("X-App-Build", info.buildNumber.toString())
    }
}
