/*
 * Runs the app's HTTP stack under Robolectric against a WildBackend started for each test. Tests
 * sign up and in through HttpAuthApi, store the issued tokens in the same DataStore-backed
 * preferences the client's bearer auth reads, then call HttpWildApi. Setup order matters: the
 * system property is set before apis() builds the clients, and teardown stops the server and
 * clears the stored values. The tests cover a token refresh, the headers on each request, how
 * failures map to error types, and mock mode answered by ApiMockEngine.
 */
package de.torledex.planetwild.api

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.SignUpResponse
import api.model.auth.ValidateCodeRequest
import api.model.auth.ValidateCodeResponse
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
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.api.model.error.HttpFailure
import de.torledex.planetwild.api.model.error.NetworkError
import de.torledex.planetwild.api.model.error.SerializationError
import de.torledex.planetwild.api.model.user.UserResponse
import de.torledex.planetwild.model.platform.AppEnvironment
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.failure.KtorLogger
import stubs.backend.WildBackend
import java.time.ZoneId

/**
 * The API client as the app builds it (createApiClient on OkHttp, the bearer auth and its token
 * refresher, HttpWildApi and HttpAuthApi), against the backend stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner::class)
class HttpApiTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * started backend.
     */
    private val backend = WildBackend().start()
    private val context get() = RuntimeEnvironment.getApplication()
    // As the app's module builds them.
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * These are the same preference objects that apis() passes to createApiClient and
     * AuthTokenRefresher, so a token that signIn stores is the one the client sends.
     */
    private val accessToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "accessToken")
    private val refreshToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "refreshToken")
    /**
     * The installation id is kept in the installation store, not in the preferences store that
     * holds the tokens.
     */
    private val installationId = StringPreferenceWithDefault(DataStoreSettings(context.installation), "installationId")
    private val expiredHandler = RefreshTokenExpiredHandler()
    private val wildApi: HttpWildApi
    private val authApi: HttpAuthApi

    init {
        // Set before apis() runs, because apis() resolves the base URL through
        // baseUrl(AppEnvironment.Release) when it builds both clients.
        System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        val (wild, auth) = apis(mockMode = false)
        wildApi = wild
        authApi = auth
    }

    @After
    fun stop() = runBlocking {
        backend.stop()
        // The settings outlive the test; leave no tokens behind for the next one.
        installationId.set("")
        accessToken.set("")
        refreshToken.set("")
    }

    /**
     * Builds both APIs over one client, so they share its auth, its token preferences and one
     * AuthHeaders. With mockMode true the client also uses ApiMockEngine over MockWildApi, and the
     * last test shows calls then succeed with no server running.
     */
    private fun apis(mockMode: Boolean): Pair<HttpWildApi, HttpAuthApi> {
        val baseUrl = baseUrl(AppEnvironment.Release)
        // AuthHeaders reads the installation id preference and a fresh PlatformInfo. The header
        // test shows these become app-platform, app-build, app-version, install-id and time-zone.
        val headers = AuthHeaders(installationId) { PlatformInfo() }
        val client = createApiClient(
            OkHttp.create(), KtorLogger(), json, accessToken, refreshToken, mockMode,
            ApiMockEngine(MockWildApi(MockConfig()), json),
            AuthTokenRefresher(accessToken, refreshToken, baseUrl, expiredHandler, headers),
        )
        return HttpWildApi(client, baseUrl, json, headers) to HttpAuthApi(client, baseUrl, json, headers)
    }

    /** Signs up, then in, by the magic link's code, and stores the issued tokens as the app does. */
    private suspend fun signIn(email: String) {
        authApi.signUp(SignUpRequest(email, "Ada", "Lovelace"))
        // The MagicLinkSent answer carries the auth session that checkAuthSessionStatus is asked
        // about once the code is validated. Each cast fails the test with a ClassCastException if
        // a step answers with anything else.
        val signIn = (authApi.signIn(SignInRequest(email)) as ApiSuccess).value as SignInResponse.MagicLinkSent
        // The code is read back from the backend, the way a user would take it from the email. The
        // !! fails the test if no code was sent for this address.
        val code = backend.lastCode(email)!!
        assertEquals(ApiSuccess(ValidateCodeResponse.ValidationSucceeded), authApi.validateCode(ValidateCodeRequest(code)))
        val issued = (authApi.checkAuthSessionStatus(AuthSessionStatusRequest(signIn.authSession)) as ApiSuccess).value
        val tokens = (issued as AuthSessionStatusResponse.TokenPairIssued).tokens
        accessToken.set(tokens.accessToken)
        refreshToken.set(tokens.refreshToken)
    }

    /**
     * Unwraps the call down to the user, so an ApiError fails the test at the cast.
     */
    private suspend fun currentUser() = ((wildApi.user() as ApiSuccess).value as UserResponse).user

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheCallGoesThrough() = runBlocking {
        signIn("ada@mail.example")
        val oldRefreshToken = refreshToken.get()
        // From here the stored access token is no longer accepted, so the next call has to go
        // through AuthTokenRefresher.
        backend.expireAccessTokens()
        assertEquals("ada@mail.example", currentUser().email)
        // A different refresh token proves that the refresh ran and that the new pair replaced the
        // stored one.
        assertNotEquals(oldRefreshToken, refreshToken.get())
        // The renewed pair was stored and the old refresh token is spent.
        assertEquals("ada@mail.example", currentUser().email)
    }

    @Test
    fun everyRequestCarriesThePlatformBuildVersionInstallationAndTimeZone() = runBlocking {
        // Set before signing in so that the stored id is what AuthHeaders reads for the requests
        // that follow.
        installationId.set("install-1")
        signIn("ada@mail.example")
        currentUser()
        // These are the headers of the most recent request, which is the user call just above.
        val headers = backend.lastHeaders
        assertEquals("android", headers["app-platform"])
        assertEquals("2080000", headers["app-build"])
        assertEquals("2.8.0", headers["app-version"])
        assertEquals("install-1", headers["install-id"])
        // The time zone sent is the JVM's default zone id, so the test compares against
        // ZoneId.systemDefault() rather than a fixed value.
        assertEquals(ZoneId.systemDefault().id, headers["time-zone"])
    }

    @Test
    fun failedCallsMapToTheAppsFailureTypes() = runBlocking {
        signIn("ada@mail.example")
        // failNext answers the next request with this status. A 503 comes back as an HttpFailure
        // that carries the status.
        backend.failNext(503)
        assertEquals(ApiError(HttpFailure(503)), wildApi.user())
        // A success status with no body is no user.
        backend.failNext(200)
        assertTrue((wildApi.user() as ApiError).error is SerializationError)
        // With the server stopped the connection fails, and the call returns NetworkError as a
        // value instead of throwing.
        backend.stop()
        assertEquals(ApiError(NetworkError), wildApi.user())
    }

    @Test
    fun withMockModeOnACallIsAnsweredInProcessWithNoServer() = runBlocking {
        // Stopped first, so any answer below has to come from the in-process mock engine.
        backend.stop()
        val (wild, auth) = apis(mockMode = true)
        // This email is the user that MockWildApi(MockConfig()) answers with.
        assertEquals("test@mail.example", ((wild.user() as ApiSuccess).value as UserResponse).user.email)
        assertTrue((auth.signUp(SignUpRequest("a@mail.example", "A", "B")) as ApiSuccess).value is SignUpResponse.MagicLinkSent)
    }
}
