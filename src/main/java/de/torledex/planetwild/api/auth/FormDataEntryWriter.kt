/*
 * Writes one sign-up request into a multipart form as a single field, and is shaped as a
 * FormBuilder lambda so it can be passed wherever a form-building block is expected. The request
 * is read through Labeled. Its description becomes the field key, or its name if the description
 * is null. Its value is then routed by runtime type to the matching FormBuilder.append overload.
 */
package de.torledex.planetwild.api.auth

import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import kotlinx.io.Source
import app.labels.Labeled
import api.model.auth.SignUpRequest

class FormDataEntryWriter(val part: SignUpRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        // The request must implement Labeled, otherwise this cast throws ClassCastException before
        // anything is appended.
        val t = part as Labeled<*>
        val key: String = t.description ?: t.name
        // A null value stops here with IllegalStateException, so the form never gets an empty
        // field.
        val value = t.value ?: error("ERROR appending to multipart form: no value.")
        // Every part is sent with its own Content-Disposition header, whatever the value type
        val headers = Headers.build {
            append("Content-Disposition", t.name)
        }
        when (value) {
            is String ->
                {
                    formData.append(key, value, headers)
                }
            is Number ->
                {
                    formData.append(key, value, headers)
                }
            is Boolean ->
                {
                    formData.append(key, value, headers)
                }
            is ByteArray ->
                {
                    formData.append(key, value, headers)
                }
            is InputProvider ->
                {
                    formData.append(key, value, headers)
                }
            is Source ->
                {
                    formData.append(key, value, headers)
                }
            is Iterable<*> ->
                {
                    // The elements are treated as strings, so each one is appended under the same
                    // key.
                    formData.append(key, value as Iterable<String>, headers)
                }
            is Array<*> ->
                {
                    formData.append(key, value as Array<String>, headers)
                }
            is ChannelProvider ->
                {
                    formData.append(key, value, headers)
                }
            else ->
                {
                    // Types with no branch above, such as a Map, end here and no field is
                    // appended.
                    throw IllegalStateException("ERROR appending to multipart form: value of type '${value::class}' not handled.")
                }
        }
    }
}
