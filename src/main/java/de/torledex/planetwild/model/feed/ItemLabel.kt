/*
 * Labels for feed items, serialized through a custom serializer, including an Unknown value.
 */
package de.torledex.planetwild.model.feed

import feedserializers.ItemLabelSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ItemLabelSerializer::class)
enum class ItemLabel {
    Update,
    Video,
    Interview,
    Message,
    Unknown;
}
