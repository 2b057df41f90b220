package de.torledex.planetwild.api.client

import app.model.PlatformInfo
import de.torledex.planetwild.android.di.NavGraphFactoryHeaders
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.request.HttpRequestBuilder

/**
 * The headers every API request carries besides the bearer token, as NavGraphFactoryHeaders'
 * kind 1 writes them: the platform, the app's build and version, the installation id and the
 * device's time zone.
 */
class AuthHeaders(
    private val installationId: StringPreferenceWithDefault,
    private val platformInfo: () -> PlatformInfo,
) {
    suspend fun addHeaders(request: HttpRequestBuilder) {
        val installId = installationId.get()
        NavGraphFactoryHeaders(ApiClient(platformInfo()), 1, installId).invoke(request.headers)
    }
}
