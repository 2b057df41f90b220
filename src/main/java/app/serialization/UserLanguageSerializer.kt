/*
 * Writes a UserLanguage as one tag string and parses it back by splitting at the first separator.
 */
package app.serialization

import app.model.UserLanguage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A [UserLanguage] stands on the wire as a language tag: "de" or "de-AT". */
object UserLanguageSerializer : KSerializer<UserLanguage> {
    override val descriptor = PrimitiveSerialDescriptor("app.model.UserLanguage", PrimitiveKind.STRING)

    /**
     * listOfNotNull drops a null region, so ("de", null) writes "de" and ("de", "AT") writes
     * "de-AT".
     */
    override fun serialize(encoder: Encoder, value: UserLanguage) =
        encoder.encodeString(listOfNotNull(value.languageCode, value.region).joinToString("-"))

    override fun deserialize(decoder: Decoder): UserLanguage {
        // Either '-' or '_' separates the parts, and limit 2 keeps any later separators in the
        // region, so "de_AT" gives ("de", "AT") and "zh-Hant-TW" gives ("zh", "Hant-TW").
        val parts = decoder.decodeString().split('-', '_', limit = 2)
        return UserLanguage(parts[0], parts.getOrNull(1))
    }
}
