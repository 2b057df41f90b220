/*
 * Turns one TaskUpdateRequest into a single Ktor multipart part. It takes the key and value from
 * its Labeled view and sends the value to the FormBuilder.append overload for its runtime type,
 * failing on types it has no branch for.
 */
package de.torledex.planetwild.api.client

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import app.labels.Labeled
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlinx.io.Source
import app.updates.TaskUpdateRequest

internal class FormDataFieldWriter( private val part: TaskUpdateRequest,
) : (FormBuilder) -> Unit {
    override fun invoke(form: FormBuilder) {
        // A TaskUpdateRequest that is not Labeled makes this cast throw before anything is
        // appended.
        val field = part as Labeled<*>
        val key = field.description ?: field.name
        // A null value stops the write with IllegalStateException, so no empty part is ever added.
        val valueOfUnknownType = field.value ?: error("ERROR appending to multipart form: no value.")
        val headers = Headers.build {
            append(HttpHeaders.ContentDisposition, field.name)
        }
        // The Iterable and Array branches cast without checking elements, because of erasure.
        // Non-String elements pass here and only fail later, when they are read as strings.
        when (valueOfUnknownType) {
            is String -> form.append(key, valueOfUnknownType, headers)
            is Number -> form.append(key, valueOfUnknownType, headers)
            is Boolean -> form.append(key, valueOfUnknownType, headers)
            is ByteArray -> form.append(key, valueOfUnknownType, headers)
            is InputProvider -> form.append(key, valueOfUnknownType, headers)
            is Source -> form.append(key, valueOfUnknownType, headers)
            is Iterable<*> -> form.append(key, valueOfUnknownType as Iterable<String>, headers)
            is Array<*> -> form.append(key, valueOfUnknownType as Array<String>, headers)
            is ChannelProvider -> form.append(key, valueOfUnknownType, headers)
            else -> throw IllegalStateException(
                "ERROR appending to multipart form: value of type '${valueOfUnknownType::class}' not handled."
            )
        }
    }
    }
