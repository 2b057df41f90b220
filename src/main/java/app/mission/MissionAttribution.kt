/*
 * Serializes MissionAttribution as a four-field structure: plan through
 * SubscriptionPlanSerializer, badgeUrl as a string, and two optional nullable image URLs. Reading
 * loops over element indices until the decoder reports the end, storing each value and setting a
 * mask bit. It then requires that plan and badgeUrl were both present. Writing always emits plan
 * and badgeUrl, while each nullable URL is written only if it is non-null or the encoder asks for
 * default values.
 */
@file:OptIn(InternalSerializationApi::class)

package app.mission

import de.torledex.planetwild.model.subscription.SubscriptionPlan
import subscriptionserializers.SubscriptionPlanSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MissionAttribution.MissionAttributionSerializer::class)
data class MissionAttribution(
    val plan: SubscriptionPlan,
    val badgeUrl: String = "https://assets.example/images/mission1.webp",
    val badgeImageUrl: String? = null,
    val profileBadgeImageUrl: String? = null,
    ) {
    object MissionAttributionSerializer : GeneratedSerializer<MissionAttribution> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.torledex.planetwild.api.model.mission.MissionAttribution") {
            // Indices 0 to 3 follow this order and must stay aligned with the when branches, the
            // encode calls and childSerializers.
            element("plan", SubscriptionPlanSerializer.descriptor, isOptional = false)
            element("badgeUrl", String.serializer().descriptor, isOptional = false)

            element("badgeImageUrl", String.serializer().nullable.descriptor, isOptional = true)
            element("profileBadgeImageUrl", String.serializer().nullable.descriptor, isOptional = true)

        }

        override fun deserialize(decoder: Decoder): MissionAttribution {
            var plan: SubscriptionPlan? = null
            var badgeUrl: String? = null
            var badgeImageUrl : String? = null
            var profileBadgeImageUrl: String?=null
            var seenMask = 0
            val jsonDecoder =  decoder.beginStructure(descriptor)
            var shouldDecode = true
            do{
                // An index of -1 is the value of CompositeDecoder.DECODE_DONE and ends the loop;
                // any index outside 0 to 3 throws.
                when(val index = jsonDecoder.decodeElementIndex(descriptor)){
                    -1 ->{
                        shouldDecode = false
                    }
                    0->{
                        // The plan decoded so far is handed to the decoder as the previous value,
                        // which only matters when the plan field appears more than once.
                        plan = jsonDecoder.decodeSerializableElement(descriptor, index = 0, SubscriptionPlanSerializer, plan )
                        seenMask =seenMask or 0b1
                    }
                    1 ->{
                        badgeUrl =jsonDecoder.decodeStringElement(descriptor,index = 1)
                        seenMask =seenMask or 0b10
                    }
                    2 ->{
                        badgeImageUrl =jsonDecoder.decodeNullableSerializableElement(descriptor,index = 2, String.serializer(), badgeImageUrl)
                        seenMask = seenMask or 0b100
                    }
                    3->{
                        profileBadgeImageUrl = jsonDecoder.decodeNullableSerializableElement(descriptor,index = 3, String.serializer() ,profileBadgeImageUrl)
                        seenMask =seenMask or 0b1000
                    }
                    else -> {throw SerializationException("Unknown field index $index")}
                }

            }while (shouldDecode)

            jsonDecoder.endStructure(descriptor)
            // Only the low two bits are required, so both image URLs may be missing and stay null;
            // for example, mask 0b1101 has plan but lacks badgeUrl and throws, while 0b0011
            // passes.
            if((seenMask and 0b11) != 0b11){
                throwMissingFieldException(seenMask,0b11,descriptor)
            }
            return MissionAttribution(plan!!,badgeUrl!!,badgeImageUrl, profileBadgeImageUrl)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            return arrayOf(SubscriptionPlanSerializer,stringSerializer,stringSerializer.nullable,stringSerializer.nullable)
        }

        override fun serialize(encoder: Encoder, value: MissionAttribution) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor,0,SubscriptionPlanSerializer,value.plan)
            composite.encodeStringElement(descriptor,1,value.badgeUrl)
            // shouldEncodeElementDefault lets the encoder's configuration decide whether a null
            // URL is still written; when it returns false, a null is omitted and the reader leaves
            // that field null.
            if(composite.shouldEncodeElementDefault(descriptor, 2) || value.badgeImageUrl !=null){
                val t = value.badgeImageUrl
                 composite.encodeNullableSerializableElement(descriptor,2, String.serializer(),t)
            }
            if(composite.shouldEncodeElementDefault(descriptor, 3) || value.profileBadgeImageUrl !=null){
                val p  = value.profileBadgeImageUrl
                composite.encodeNullableSerializableElement(descriptor,3, String.serializer(), p)
            }
            composite.endStructure(descriptor)

        }

    }


}
