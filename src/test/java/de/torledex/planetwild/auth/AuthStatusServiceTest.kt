package de.torledex.planetwild.auth

import android.content.Context
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.TokenPair
import api.model.auth.User
import app.model.PlatformInfo
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10's polling rule: a token pair ends the poll, the third error gives up. */
@RunWith(RobolectricTestRunner::class)
class AuthStatusServiceTest {
    private val json = Json
    private val tokens = AuthSessionStatusResponse.TokenPairIssued(
        User("u1", "a1", "ada@mail.example", "Ada", "L", null, false, Instant.parse("2026-01-01T00:00:00Z"), null, "REF"),
        TokenPair("access", "refresh"),
    )

    private fun service(vararg answers: AuthSessionStatusResponse?): Pair<AuthStatusService, () -> Int> {
        var calls = 0
        val engine = MockEngine {
            val answer = answers[minOf(calls++, answers.size - 1)]
            if (answer == null) respond("", HttpStatusCode.InternalServerError)
            else respond(json.encodeToString(AuthSessionStatusResponse.serializer(), answer), HttpStatusCode.OK)
        }
        // JSON bodies both ways, as the app's HttpClientConfigurer sets them up.
        val client = HttpClient(engine) {
            install(DefaultRequest) { contentType(ContentType.Application.Json) }
            install(ContentNegotiation) { json(json) }
        }
        val settings = SharedPreferencesSettings(
            RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        ).toFlowSettings()
        val headers = AuthHeaders(StringPreferenceWithDefault(settings, "installationId")) { PlatformInfo() }
        return AuthStatusService(HttpAuthApi(client, "http://backend.test", json, headers)) to { calls }
    }

    @Test
    fun pollsUntilATokenPairIsIssuedAndGivesUpOnTheThirdError() = runBlocking {
        val (issuing, issuingCalls) = service(
            AuthSessionStatusResponse.ValidationPending, null, AuthSessionStatusResponse.TemporaryBackendFailure, tokens,
        )
        assertEquals(ApiSuccess(tokens), issuing.pollAuthStatus("session", 1))
        assertEquals(4, issuingCalls())

        val (failing, failingCalls) = service(null, AuthSessionStatusResponse.ValidationPending, null, null, tokens)
        assertTrue(failing.pollAuthStatus("session", 1) is ApiError)
        assertEquals(4, failingCalls())
    }
}
