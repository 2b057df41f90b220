/*
 * Turns a GoogleAuthRequest into one multipart form field for a Ktor FormBuilder. It reads the
 * request as a Labeled value, picks the key and value, and appends the value through the
 * FormBuilder overload matching its runtime type. Unsupported types stop the build with
 * IllegalStateException.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.GoogleAuthRequest
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.labels.Labeled

class FormPartAppender(val part: GoogleAuthRequest) : (FormBuilder) -> Unit {
    override fun invoke(build: FormBuilder) {
        val field = part as Labeled<*>
        // The key is the description when present, else the name.
        val key = (field.description ?: field.name)
        // A null value throws rather than appending an empty part.
        val value = field.value ?: error("ERROR appending to multipart form: no value.")
        // The Content-Disposition header always carries the raw name, even when the key is the
        // description: description "A" and name "b" give key "A" and header value "b".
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
