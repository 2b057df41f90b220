package de.torledex.planetwild

import android.content.Context
import app.model.PlatformInfo
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import de.torledex.planetwild.api.client.AuthHeaders
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment

/** Settings over the test application's shared preferences of that [name]. */
fun testSettings(name: String = "prefs"): FlowSettings = SharedPreferencesSettings(
    RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
).toFlowSettings()

fun testAuthHeaders() = AuthHeaders(StringPreferenceWithDefault(testSettings(), "installationId")) { PlatformInfo() }

/**
 * A client with JSON bodies both ways, as the app's HttpClientConfigurer sets it up, whose engine
 * answers each request with the body [answer] gives for its path, or a 500 for null.
 */
fun testClient(json: Json, answer: (path: String) -> String?) = HttpClient(MockEngine { request ->
    val body = answer(request.url.encodedPath)
    if (body == null) respond("", HttpStatusCode.InternalServerError) else respond(body, HttpStatusCode.OK)
}) {
    install(DefaultRequest) { contentType(ContentType.Application.Json) }
    install(ContentNegotiation) { json(json) }
}
