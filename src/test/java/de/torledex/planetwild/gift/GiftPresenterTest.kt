package de.torledex.planetwild.gift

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
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import request.failure.KtorLogger
import stubs.backend.WildBackend

/** Gift: the presenter as PresenterFactory2 builds it, on the API client against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class GiftPresenterTest {
    private val backend = WildBackend().start()
    private val context get() = RuntimeEnvironment.getApplication()
    private val accessToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "accessToken")
    private val refreshToken = StringPreferenceWithDefault(DataStoreSettings(context.preferences), "refreshToken")

    @After
    fun stop() = runBlocking {
        backend.stop()
        accessToken.set("")
        refreshToken.set("")
    }

    @Test
    fun theGiftCheckoutLoadsFromTheBackendAndItsSuccessGoesBack() = runBlocking {
        System.setProperty("planetwild.apiBaseUrl", backend.baseUrl)
        val json = Json { ignoreUnknownKeys = true }
        val baseUrl = baseUrl(AppEnvironment.Release)
        val headers = AuthHeaders(StringPreferenceWithDefault(DataStoreSettings(context.installation), "installationId")) { PlatformInfo() }
        val client = createApiClient(
            OkHttp.create(), KtorLogger(), json, accessToken, refreshToken, false,
            ApiMockEngine(MockWildApi(MockConfig()), json),
            AuthTokenRefresher(accessToken, refreshToken, baseUrl, RefreshTokenExpiredHandler(), headers),
        )
        val authApi = HttpAuthApi(client, baseUrl, json, headers)
        authApi.signUp(SignUpRequest("ada@mail.example", "Ada", "Lovelace"))
        val session = ((authApi.signIn(SignInRequest("ada@mail.example")) as ApiSuccess).value as SignInResponse.MagicLinkSent).authSession
        authApi.validateCode(ValidateCodeRequest(backend.lastCode("ada@mail.example")!!))
        val tokens = ((authApi.checkAuthSessionStatus(AuthSessionStatusRequest(session)) as ApiSuccess).value as AuthSessionStatusResponse.TokenPairIssued).tokens
        accessToken.set(tokens.accessToken)
        refreshToken.set(tokens.refreshToken)

        val navigator = NavigationDispatcher()
        val presenter = GiftPresenter(GiftService(HttpWildApi(client, baseUrl, json, headers)), navigator)
        val requests = mutableListOf<NavigationDispatcher.Request>()
        val jobs = listOf(
            launch { presenter.start() },
            launch { navigator.collectRequests(this, FlowCollector { requests += it }) },
        )
        val url = withTimeout(10_000) { presenter.state.first { it.url != null } }.url!!
        assertTrue(url, url.startsWith("${backend.baseUrl}/billing/gift/"))
        assertEquals(LoadState.LoadingState, presenter.state.value.status)

        presenter.sendEvent(GiftPresenter.Event.OnSuccess)
        repeat(10) { yield() }
        assertEquals(listOf(NavDestination.Back), requests.map { it.destination })
        jobs.forEach { it.cancel() }
    }
}
