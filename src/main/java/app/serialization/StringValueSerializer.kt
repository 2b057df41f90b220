/*
 * Maps StringValue to and from a bare string on the wire, so formats such as JSON see its value
 * with no wrapping object around it.
 */
package app.serialization

import app.model.StringValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A [StringValue] stands on the wire as its plain string. */
object StringValueSerializer : KSerializer<StringValue> {
    override val descriptor = PrimitiveSerialDescriptor("app.model.StringValue", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: StringValue) = encoder.encodeString(value.value)

    /**
     * Any decoded string, including an empty one, is wrapped unchanged.
     */
    override fun deserialize(decoder: Decoder) = StringValue(decoder.decodeString())
}
