/*
 * Builds one of two events through public constructors that each fix the variant, name and
 * properties. One is a share sheet item tap in a mission report, and the other is the Next choice
 * of the stats membership prompt. The properties are typed as Map<String, Any> because the share
 * tap mixes a Boolean contributed flag with string values.
 */
package analytics.events

import de.torledex.planetwild.analytics.AnalyticsEvent
import de.torledex.planetwild.model.share.ShareItem

class MissionShareSheetEvent private constructor(
    private val variant: Int,
    override val name: String,
    override val properties: Map<String, Any>,
) : AnalyticsEvent() {

    /**
     * Variant 0: the when has no else branch, so each ShareItem must have a mapping here, and a
     * new item needs one before this compiles. Values use hyphens, so InstagramStories becomes
     * instagram-stories.
     */
    constructor(
        contributed: Boolean,
        missionId: String,
        item: ShareItem,
    ) : this(
        0,
        "Mission - Report - Share Sheet - Tapped Item",
        mapOf(
            "contributed" to contributed,
            "mission_id" to missionId,
            "item" to when (item) {
                ShareItem.Facebook -> "facebook"
                ShareItem.Twitter -> "twitter"
                ShareItem.InstagramStories -> "instagram-stories"
                ShareItem.InstagramDirect -> "instagram-direct"
                ShareItem.Messenger -> "messenger"
                ShareItem.Messages -> "messages"
                ShareItem.Whatsapp -> "whatsapp"
                // Copy and Copied both report "copy", so analytics cannot tell them
                // apart.
                ShareItem.Copy -> "copy"
                ShareItem.Copied -> "copy"
                ShareItem.More -> "more"
            },
        ),
    )

    /**
     * Variant 1 reports the stats membership prompt: dismissed true sends choice dismiss, and
     * false sends continue.
     */
    constructor(
        dismissed: Boolean,
    ) : this(
        1,
        "Stats - Membership Prompt - Next",
        mapOf("choice" to if (dismissed) "dismiss" else "continue"),
    )
}
