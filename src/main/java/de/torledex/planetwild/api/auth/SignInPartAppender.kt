/*
 * Appends a SignInRequest to a Ktor multipart form as a single field. It treats the request as
 * Labeled, keys the part by description or else by name, and dispatches the value to the
 * FormBuilder append overload for its runtime type. Null or unsupported values throw
 * IllegalStateException.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.SignInRequest
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.labels.Labeled

class SignInPartAppender(val part: SignInRequest) : (FormBuilder) -> Unit {
    override fun invoke(build: FormBuilder) {
        // Throws ClassCastException when the request is not Labeled.
        val field = part as Labeled<*>
        // With no description, name serves as the key, e.g. description null and name "x" give key
        // "x".
        val key = (field.description ?: field.name)
        val value = field.value ?: error("ERROR appending to multipart form: no value.")
        // Content-Disposition is set to the field's name, independent of which key was chosen.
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
