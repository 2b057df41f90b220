/*
 * Checks that model enums decode from server JSON without failing: an unknown value falls back to
 * Unknown, a known name still maps to its entry, and the survey origin uses its id string on the
 * wire in both directions.
 */
package de.torledex.planetwild.model

import de.torledex.planetwild.model.feed.ItemLabel
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource
import de.torledex.planetwild.model.subscription.SubscriptionStatus
import kotlinx.serialization.json.Json
import model.feed.FeedItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The server may send enum values this build doesn't know: they decode to Unknown, never fail. */
class ModelSerializersTest {
    @Test
    fun unknownEnumValueDecodesToUnknown() {
        // The label "podcast" is unknown here, yet the whole article still decodes and only its
        // label becomes Unknown.
        val content = Json.decodeFromString<FeedItem.Article.ArticleContent>(
            """{"label":"podcast","imageUrl":"i","headline":"h","articleUrl":"a"}"""
        )
        assertEquals(ItemLabel.Unknown, content.label)
        assertEquals(SubscriptionStatus.Unknown, Json.decodeFromString<SubscriptionStatus>("\"paused\""))
        // A known name, "PastDue", still decodes to its own entry, so the fallback only catches
        // unknown values.
        assertEquals(SubscriptionStatus.PastDue, Json.decodeFromString<SubscriptionStatus>("\"PastDue\""))
    }

    @Test
    fun surveyOriginTravelsAsItsId() {
        assertEquals("\"friends_family\"", Json.encodeToString(SurveyOriginSource.FriendsAndFamily))
        assertEquals(SurveyOriginSource.FriendsAndFamily, Json.decodeFromString<SurveyOriginSource>("\"friends_family\""))
    }
}
