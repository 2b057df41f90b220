/*
 * Reports the Next step of the onboarding survey origin question. The source is always sent by its
 * enum constant name, while skipped, more and answer are added only when they are non-null. For
 * example, a null skipped and null more with answer set give a map holding only the source and
 * answer keys.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.model.onboardsurvey.SurveyOriginSource

class SurveyOriginNextEvent(
    source: SurveyOriginSource,
    skipped: Boolean?,
    more: Enum<*>?,
    answer: String?,
) : AnalyticsEvent() {
    override val name = "Onboard Survey - Origin - Next"

    override val properties: Map<String, Any> = buildMap {
        put("source", source.name)

        skipped?.let {
            put("skipped", it)
        }

        more?.let {
            // more accepts a constant of any enum type, and it is sent by that constant's name.
            put("more", it.name)
        }

        answer?.let {
            put("answer", it)
        }
    }
}
