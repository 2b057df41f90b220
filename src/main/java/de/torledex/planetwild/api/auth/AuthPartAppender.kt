/*
 * Turns an AuthSessionStatusRequest into a single multipart form field. Used as a function on a
 * Ktor FormBuilder, it reads the request as a Labeled value, names the part after its description
 * or else its name, and appends the value through the FormBuilder overload that matches the
 * value's runtime type.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.AuthSessionStatusRequest
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import kotlinx.io.Source
import app.labels.Labeled

class AuthPartAppender (val part: AuthSessionStatusRequest) : (FormBuilder) -> Unit {
    override fun invoke(build: FormBuilder) {
        // The cast throws ClassCastException if the request does not implement Labeled.
        val field = part as Labeled<*>
        val key = (field.description ?: field.name)
        // A null value stops the form build with IllegalStateException instead of appending an
        // empty part.
        val value = field.value ?: error("ERROR appending to multipart form: no value.")
        // Unlike the other appenders in this package, this one sends no part headers.
        val headers = Headers.Empty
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
