/*
 * Converts MissionReactionRequest, an ApiRequest, to and from a structure of id, emoji and a
 * reacted flag at indices 0, 1 and 2. Writing emits the three values in index order. Reading
 * accepts them in any order and sets one mask bit per field. It rejects the input unless all three
 * bits are set.
 */
@file:OptIn(InternalSerializationApi::class)

package app.mission

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import de.torledex.planetwild.api.model.request.ApiRequest

@Serializable(with = MissionReactionRequest.MissionReactionRequestSerializer::class)
data class MissionReactionRequest(val id: String, val emoji: String, val reacted: Boolean) :
    ApiRequest {

    /**
     * The serializer named in the annotation, which the plugin also hands out as serializer().
     */
    object MissionReactionRequestSerializer : GeneratedSerializer<MissionReactionRequest>{
        /**
         * The element order defines the indices used by every encode and decode call below and by
         * childSerializers.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.torledex.planetwild.api.model.mission.MissionReactionRequest") {
            element("id", String.serializer().descriptor, isOptional = false)
            element("emoji", String.serializer().descriptor, isOptional = false)
            element("reacted", Boolean.serializer().descriptor, isOptional = false)

        }

        override fun serialize(encoder: Encoder, value: MissionReactionRequest) {
            val jsonEncoder = encoder.beginStructure(descriptor)
            jsonEncoder.encodeStringElement(descriptor,0,value.id)
            jsonEncoder.encodeStringElement(descriptor,1,value.emoji)
            jsonEncoder.encodeBooleanElement(descriptor,2,value.reacted)
            jsonEncoder.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): MissionReactionRequest {
            var id: String? = null
            var emoji : String? = null
            // Starts as false only because a Boolean needs a value; the mask check below still
            // rejects input that omits reacted.
            var reacted: Boolean = false
            val jsonDecoder = decoder.beginStructure(descriptor)
            var seenMask = 0
            var shouldDecode = true
            do{
                // An index of -1 is CompositeDecoder.DECODE_DONE, the end of the structure;
                // unknown indices throw a SerializationException.
                when(val index = jsonDecoder.decodeElementIndex(descriptor)) {
                    -1->{
                        shouldDecode = false
                    }
                    0->{
                        id = jsonDecoder.decodeStringElement(descriptor,index)
                        seenMask = seenMask or 0b1
                    }
                    1->{
                        emoji = jsonDecoder.decodeStringElement(descriptor,index)
                        seenMask =  seenMask or 0b10
                    }
                    2->{
                        reacted = jsonDecoder.decodeBooleanElement(descriptor,index)
                        seenMask = seenMask or 0b100
                    }
                    else->{
                        throw SerializationException("Unknown field index $index")
                    }
                }


            }while(shouldDecode)
            jsonDecoder.endStructure(descriptor)
           // Input with id and reacted but no emoji gives mask 0b101, which differs from 0b111, so
           // a missing-field error for emoji is thrown before id!! or emoji!! runs.
           if(seenMask != 0b111){
               throwMissingFieldException(seenMask,0b111,descriptor)
           }
           return MissionReactionRequest(id!!,emoji!!, reacted)

        }

        /**
         * Order matches the descriptor: two string serializers, then the boolean one.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(String.serializer(),String.serializer(),Boolean.serializer())
        }
    }
}
