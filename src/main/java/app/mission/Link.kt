/*
 * Converts Link to and from a two-field structure, with label at index 0 and url at index 1,
 * through a hand-written serializer that the class annotation binds to. Writing emits both strings
 * in index order. Reading accepts the fields in whatever order the decoder reports them and
 * records each one in a bit mask. It fails if either field is still absent once the structure
 * ends.
 */
@file:OptIn(InternalSerializationApi::class)

package app.mission

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = Link.LinkSerializer::class)
data class Link(val label: String, val url: String) {

    object LinkSerializer : GeneratedSerializer<Link> {
        /**
         * Element order here fixes the indices that serialize, deserialize and childSerializers
         * all rely on, so reordering one without the others mismatches fields.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.torledex.planetwild.api.model.mission.Link") {
            element("label", String.serializer().descriptor, isOptional = false)
            element("url", String.serializer().descriptor, isOptional = false)
        }

        override fun serialize(encoder: Encoder, value: Link) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeStringElement(descriptor,0,value.label)
            composite.encodeStringElement(descriptor,1,value.url)
            composite.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): Link {
            var name: String? = null
            var webUrl: String? = null
            // Bit 0 marks label and bit 1 marks url; a repeated field sets the same bit again and
            // its later value overwrites the earlier one.
            var seenMask = 0
            val jsonDecoder = decoder.beginStructure(descriptor)
            var shouldDecode = true
            while (shouldDecode){
                when(val index = jsonDecoder.decodeElementIndex(descriptor)){
                    CompositeDecoder.DECODE_DONE ->{
                        shouldDecode = false
                    }
                    0->{
                        name = jsonDecoder.decodeStringElement(descriptor,index = 0)
                        seenMask =seenMask or 0b1
                    }
                    1 ->{
                        webUrl = jsonDecoder.decodeStringElement(descriptor,index = 1)
                        seenMask =seenMask or 0b10
                    }
                    else -> {throw SerializationException("Unknown field index $index")}
                }

            }
            jsonDecoder.endStructure(descriptor)
            // For input with only a label the mask is 0b01, so this throws a missing-field error
            // for url before the non-null assertions below can run.
            if(seenMask != 0b11){
                throwMissingFieldException(seenMask,0b11,descriptor)
            }
            return Link(name!!,webUrl!!)
        }

        /**
         * Order matches the descriptor: one string serializer for label, then one for url.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            return arrayOf(stringSerializer, stringSerializer)
        }


    }



}
