/*
 * Checks AuthStatusService.pollAuthStatus against a client that gives each request the next
 * scripted answer. A null answer makes testClient's lambda return null instead of a JSON body.
 * service returns the service together with a counter of the requests made, so a test can check
 * both the result and how many polls it took.
 */
package de.torledex.planetwild.auth

import api.model.auth.AuthSessionStatusResponse
import api.model.auth.TokenPair
import api.model.auth.User
import de.torledex.planetwild.api.auth.HttpAuthApi
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import de.torledex.planetwild.testAuthHeaders
import de.torledex.planetwild.testClient
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The magic link's polling rule: a token pair ends the poll, the third error gives up. */
@RunWith(RobolectricTestRunner::class)
class AuthStatusServiceTest {
    private val json = Json
    private val tokens = AuthSessionStatusResponse.TokenPairIssued(
        User("u1", "a1", "ada@mail.example", "Ada", "L", null, false, Instant.parse("2026-01-01T00:00:00Z"), null, "REF"),
        TokenPair("access", "refresh"),
    )

    private fun service(vararg answers: AuthSessionStatusResponse?): Pair<AuthStatusService, () -> Int> {
        var calls = 0
        val client = testClient(json) {
            // calls++ moves on by one for each request, and minOf clamps at the last index. For
            // example, with four answers a fifth request gets the fourth answer again.
            answers[minOf(calls++, answers.size - 1)]?.let { json.encodeToString(AuthSessionStatusResponse.serializer(), it) }
        }
        return AuthStatusService(HttpAuthApi(client, "http://backend.test", json, testAuthHeaders())) to { calls }
    }

    @Test
    fun pollsUntilATokenPairIsIssuedAndGivesUpOnTheThirdError() = runBlocking {
        val (issuing, issuingCalls) = service(
            AuthSessionStatusResponse.ValidationPending, null, AuthSessionStatusResponse.TemporaryBackendFailure, tokens,
        )
        // Fewer than three errors come before the token pair, which arrives on the fourth request
        // and is returned as the result.
        assertEquals(ApiSuccess(tokens), issuing.pollAuthStatus("session", 1))
        assertEquals(4, issuingCalls())

        val (failing, failingCalls) = service(null, AuthSessionStatusResponse.ValidationPending, null, null, tokens)
        assertTrue(failing.pollAuthStatus("session", 1) is ApiError)
        // The pending answer between errors does not reset the count. The third null, on the
        // fourth request, ends the poll before the tokens are reached.
        assertEquals(4, failingCalls())
    }
}
