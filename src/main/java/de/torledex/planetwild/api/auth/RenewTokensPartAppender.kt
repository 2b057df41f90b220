/*
 * Writes a RenewTokensRequest into a Ktor multipart form as one field. The request is read through
 * Labeled; its description, or else its name, becomes the part key. The value goes through the
 * FormBuilder overload chosen by its runtime type, and any other type throws.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.RenewTokensRequest
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.labels.Labeled

class RenewTokensPartAppender(val part: RenewTokensRequest) : (FormBuilder) -> Unit {
    override fun invoke(build: FormBuilder) {
        // A request that does not implement Labeled fails here with ClassCastException.
        val field = part as Labeled<*>
        val key = (field.description ?: field.name)
        // A missing value aborts the form with IllegalStateException.
        val value = field.value ?: error("ERROR appending to multipart form: no value.")
        // The header uses name, not the chosen key, so the two differ whenever a description is
        // set.
        val headers = Headers.build { append(HttpHeaders.ContentDisposition, field.name) }
        when (value) {
            is String -> build.append(key, value, headers)
            is Number -> build.append(key, value, headers)
            is Boolean -> build.append(key, value, headers)
            is ByteArray -> build.append(key, value, headers)
            is InputProvider -> build.append(key, value, headers)
            is Source -> build.append(key, value, headers)
            is Iterable<*> -> build.append(key, value as Iterable<String>, headers)
            is Array<*> -> build.append(key, value as Array<String>, headers)
            is ChannelProvider -> build.append(key, value, headers)
            else -> error("ERROR appending to multipart form: value of type '${value::class}' not handled.")
        }
    }
}
