/*
 * Wraps one string, serialized through StringValueSerializer instead of generated code.
 */
package app.model

import app.serialization.StringValueSerializer
import kotlinx.serialization.Serializable

@Serializable(StringValueSerializer::class)
class StringValue(val value: String)
