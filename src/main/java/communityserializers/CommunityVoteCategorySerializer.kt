/*
 * Decodes CommunityVoteCategory through FallbackEnumSerializer over all its entries, passing
 * Unknown as the fallback value.
 */
package communityserializers

import de.torledex.planetwild.model.community.CommunityVoteCategory
import serializers.FallbackEnumSerializer

object CommunityVoteCategorySerializer : FallbackEnumSerializer<CommunityVoteCategory>("de.torledex.planetwild.model.community.CommunityVoteCategory", CommunityVoteCategory.entries, CommunityVoteCategory.Unknown)
