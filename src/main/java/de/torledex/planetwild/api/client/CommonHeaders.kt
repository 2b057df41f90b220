/*
 * Adds an Authorization header to an outgoing Ktor request, with its value produced by the token
 * store from the current string preference.
 */
package de.torledex.planetwild.api.client

import auth.TokenStore
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class CommonHeaders(
    private val preferences: StringPreferenceWithDefault,
    private val tokens: TokenStore,
) {

    suspend fun add(request: HttpRequestBuilder): HeadersBuilder {
        // The preference is read on every call, so a changed value takes effect on the next
        // request built.
        val value = preferences.get()
        return request.headers {
            // The header value is built from the stored preference and the token store.
            append(HttpHeaders.Authorization, tokens.headerValue(value))
        }
    }
}
