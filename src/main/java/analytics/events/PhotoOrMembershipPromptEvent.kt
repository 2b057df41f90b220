/*
 * Picks both the event name and the choice mapping by variant. Variant 1 gives the profile picture
 * Next step, and any other integer gives the settings about membership prompt.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent

class PhotoOrMembershipPromptEvent(
    private val variant: Int,
    dismissed: Boolean,
) : AnalyticsEvent() {

    override val name = when (variant) {
        1 -> "Profile Picture - Chosen - Next"
        else -> "Settings - About - Membership Prompt - Next"
    }

    override val properties = when (variant) {
        // For variant 1, dismissed true sends continue and false sends choose_another, so the same
        // flag means something different from the other branch, where true sends dismiss.
        1 -> mapOf("choice" to if (dismissed) "continue" else "choose_another")
        else -> mapOf("choice" to if (dismissed) "dismiss" else "continue")
    }
}
