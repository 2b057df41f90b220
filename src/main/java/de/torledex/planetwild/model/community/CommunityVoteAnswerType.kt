/*
 * Answer choices for a community vote, each carrying a point weight, read and written through a
 * custom serializer.
 */
package de.torledex.planetwild.model.community

import communityserializers.CommunityVoteAnswerTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CommunityVoteAnswerTypeSerializer::class)
enum class CommunityVoteAnswerType(val points: Int) {
    Important(2),
    Neutral(1),
    Insignificant(0),
    Skipped(1),
    Unknown(999);
}
