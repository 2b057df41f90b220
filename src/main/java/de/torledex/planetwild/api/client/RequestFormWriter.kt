/*
 * Writes a MissionReactionRequest into a multipart form as a single part, treating it as Labeled.
 * The key is the description, or the name when the description is null. The name also becomes the
 * Content-Disposition header value, and the value's runtime type chooses the FormBuilder.append
 * overload.
 */
package de.torledex.planetwild.api.client

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.mission.MissionReactionRequest
import app.labels.Labeled

/**
 * As a Function1, an instance can be supplied directly as a (FormBuilder) -> Unit form-building
 * block.
 */
public class RequestFormWriter(private val request: MissionReactionRequest) :
    Function1<FormBuilder, Unit> {
    public override fun invoke(formData: FormBuilder) {
        val part = request as Labeled<*>
        // Example: a description of "Reaction" keys the part "Reaction", even when the name
        // differs.
        val description = part.description ?: part.name
        val value = part.value ?: error("ERROR appending to multipart form: no value.")
        val headers = Headers.build {
            append(HttpHeaders.ContentDisposition, part.name)
        }
        // Values of any type outside these branches raise IllegalStateException that names the
        // offending class.
        when (value) {
            is String -> formData.append(description, value, headers)
            is Number -> formData.append(description, value, headers)
            is Boolean -> formData.append(description, value, headers)
            is ByteArray -> formData.append(description, value, headers)
            is InputProvider -> formData.append(description, value, headers)
            is Source -> formData.append(description, value, headers)
            is Iterable<*> -> formData.append(description, value as Iterable<String>, headers)
            is Array<*> -> formData.append(description, value as Array<String>, headers)
            is ChannelProvider -> formData.append(description, value, headers)
            else -> error("ERROR appending to multipart form: value of type '${value::class}' not handled.")
        }
    }
}
