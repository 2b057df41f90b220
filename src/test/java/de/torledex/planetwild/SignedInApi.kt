package de.torledex.planetwild

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.ValidateCodeRequest
import app.model.PlatformInfo
import app.settings.installation
import app.settings.preferences
import com.russhwolf.settings.datastore.DataStoreSettings
import de.torledex.planetwild.api.auth.AuthTokenRefresher
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.api.di.baseUrl
import de.torledex.planetwild.api.di.createApiClient
import de.torledex.planetwild.api.mock.ApiMockEngine
import de.torledex.planetwild.api.mock.MockConfig
import de.torledex.planetwild.api.mock.MockWildApi
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment
import request.failure.KtorLogger
import stubs.backend.WildBackend

/** The API client as the app builds it, against a stubs/ backend, signed in by the magic link's code. */
class SignedInApi(val backend: WildBackend) {
    private val context get() = RuntimeEnvironment.getApplication()
    val accessToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "accessToken")
    val refreshToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "refreshToken")
    val wildApi: HttpWildApi
    private val authApi: HttpAuthApi

    init {
        System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        val json = Json { ignoreUnknownKeys = true }
        val baseUrl = baseUrl(AppEnvironment.Release)
        val headers = AuthHeaders(StringPreferenceWithDefault(DataStoreSettings(context.installation), "installationId")) { PlatformInfo() }
        val client = createApiClient(
            OkHttp.create(), KtorLogger(), json, accessToken, refreshToken, false,
            ApiMockEngine(MockWildApi(MockConfig()), json),
            AuthTokenRefresher(accessToken, refreshToken, baseUrl, RefreshTokenExpiredHandler(), headers),
        )
        wildApi = HttpWildApi(client, baseUrl, json, headers)
        authApi = HttpAuthApi(client, baseUrl, json, headers)
    }

    suspend fun signIn(email: String): SignedInApi {
        authApi.signUp(SignUpRequest(email, "Ada", "Lovelace"))
        val session = ((authApi.signIn(SignInRequest(email)) as ApiSuccess).value as SignInResponse.MagicLinkSent).authSession
        authApi.validateCode(ValidateCodeRequest(backend.lastCode(email)!!))
        val tokens = ((authApi.checkAuthSessionStatus(AuthSessionStatusRequest(session)) as ApiSuccess).value as AuthSessionStatusResponse.TokenPairIssued).tokens
        accessToken.set(tokens.accessToken)
        refreshToken.set(tokens.refreshToken)
        return this
    }

    suspend fun stop() {
        backend.stop()
        accessToken.set("")
        refreshToken.set("")
    }
}
