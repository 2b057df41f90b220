/*
 * Reports the Next step of the free user prompt, with choice dismiss when dismissed is true and
 * continue when it is false.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class FreeUserPromptEvent(
    dismissed: Boolean,
) : AnalyticsEvent() {

    override val name = "Free User Prompt - Next"

    override val properties =
        mapOf("choice" to if (dismissed) "dismiss" else "continue")
}
