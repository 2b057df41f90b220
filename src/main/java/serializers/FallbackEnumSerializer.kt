package serializers

import kotlin.enums.EnumEntries
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum as its wire name and reads it back ignoring case; a value this build does not know
 * decodes to [fallback] (the enum's Unknown), so a new server value doesn't break decoding.
 */
open class FallbackEnumSerializer<E : Enum<E>>(
    serialName: String,
    private val entries: EnumEntries<E>,
    private val fallback: E,
    private val wireName: (E) -> String = { it.name },
) : KSerializer<E> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(wireName(value))

    override fun deserialize(decoder: Decoder): E {
        val value = decoder.decodeString()
        return entries.firstOrNull { wireName(it).equals(value, ignoreCase = true) } ?: fallback
    }
}
