/*
 * Appends a SubmitCommunityVoteRequest to a Ktor multipart form as exactly one part, keyed by the
 * Labeled description or name. The value's runtime type selects which FormBuilder.append overload
 * writes it.
 */
package de.torledex.planetwild.api.client

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import app.labels.Labeled
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.community.vote.SubmitCommunityVoteRequest

/**
 * Instances are passed as the FormBuilder block itself. Each invocation adds one part or throws,
 * and it holds no state between calls.
 */
internal class FormDataPartWriter(
    private val part: SubmitCommunityVoteRequest,
) : (FormBuilder) -> Unit {
    override fun invoke(form: FormBuilder) {
        val field = part as Labeled<*>
        val key = field.description ?: field.name
        // Missing values are an error rather than being skipped, so a vote with a null value
        // aborts the whole form.
        val valueOfUnknownType = field.value ?: error("ERROR appending to multipart form: no value.")
        val headers = Headers.build {
            append(HttpHeaders.ContentDisposition, field.name)
        }
        // A String is matched before Iterable, and a ByteArray is not an Array<*>, so each of
        // these reaches its own overload. The collection casts to String elements are unchecked.
        when (valueOfUnknownType) {
            is String -> form.append(key, valueOfUnknownType, headers)
            is Number -> form.append(key, valueOfUnknownType, headers)
            is Boolean -> form.append(key, valueOfUnknownType, headers)
            is ByteArray -> form.append(key, valueOfUnknownType, headers)
            is InputProvider -> form.append(key, valueOfUnknownType, headers)
            is Source -> form.append(key, valueOfUnknownType, headers)
            is Iterable<*> -> form.append(key, valueOfUnknownType as Iterable<String>,
                                   headers)
            is Array<*> -> form.append(key,
                                  valueOfUnknownType as Array<String>,
                                  headers)
            is ChannelProvider -> form.append(key, valueOfUnknownType, headers)
            else -> throw IllegalStateException(
                "ERROR appending to multipart form: value of type '${valueOfUnknownType::class}' not handled."
            )
        }
    }
}
