/*
 * Answers to an onboarding survey's origin question, each with a string id and an order value.
 * Orders rise by 100 in declaration order, Unknown sits last at 999, and a custom serializer
 * handles conversion.
 */
package de.torledex.planetwild.model.onboardsurvey

import kotlinx.serialization.Serializable
import onboardsurveyserializers.SurveyOriginSourceSerializer

@Serializable(with = SurveyOriginSourceSerializer::class)
enum class SurveyOriginSource(val id: String, val order: Int) {
    Youtube("youtube", order = 100),
    Instagram("instagram", order = 200),
    Facebook("facebook", order = 300),
    LinkedIn("linkedin", order = 400),
    Google("google", order = 500),
    FriendsAndFamily("friends_family", order = 600),
    Other("other", order = 700),
    Unknown("unknown", order = 999);
}
