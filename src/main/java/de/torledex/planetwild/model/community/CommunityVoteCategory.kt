/*
 * Community vote categories, serialized through a custom serializer, with an Unknown entry
 * alongside the real ones.
 */
package de.torledex.planetwild.model.community

import communityserializers.CommunityVoteCategorySerializer
import kotlinx.serialization.Serializable

@Serializable(with = CommunityVoteCategorySerializer::class)
enum class CommunityVoteCategory {
    Awareness,
    Forests,
    Oceans,
    Animals,
    Unknown;
}
