/*
 * Defines the closed set of card shapes in the updates feed, each with its own fields, for
 * encoding and decoding with kotlinx.serialization. Every variant shares an id and a displayDate.
 * Each variant's SerialName is the value that selects it when a polymorphic payload is decoded.
 * Fields with defaults may be missing from the input, but fields without defaults must be present
 * or decoding fails. Unknown carries no data: reading its id or displayDate throws, so callers
 * must handle it before using those members.
 */
package app.updates

import de.torledex.planetwild.model.updates.OnboardingTaskId
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, a when over UpdateCard can cover every variant without an else
 * branch. Adding a variant forces each exhaustive when to handle it.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.updates.UpdateCard")
sealed interface UpdateCard {
    /**
     * Every variant except Unknown stores this as a constructor value. Unknown throws
     * IllegalStateException instead.
     */
    val id: String
    val displayDate: Instant

    /**
     * NewMissionBadge and NewMission have the same fields. Only the serial name tells them apart
     * when decoding.
     */
    @Serializable
    @SerialName("NewMissionBadge")
    data class NewMissionBadge(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val missionId: String,
    ) : UpdateCard

    @Serializable
    @SerialName("NewMission")
    data class NewMission(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val missionId: String,
    ) : UpdateCard

    @Serializable
    @SerialName("PersonalMessage")
    data class PersonalMessage(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val authorPhotoUrl: String,
        val authorName: String,
        val authorOrganization: String,
    ) : UpdateCard

    @Serializable
    @SerialName("MembershipStarted")
    data class MembershipStarted(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val imageUrl: String,
    ) : UpdateCard

    /**
     * linkUrl defaults to null, so input without it still decodes. MembershipCancelled below uses
     * the same field layout under a different serial name.
     */
    @Serializable
    @SerialName("MembershipEnded")
    data class MembershipEnded(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val actionText: String,
        val linkUrl: String? = null,
    ) : UpdateCard

    @Serializable
    @SerialName("MembershipCancelled")
    data class MembershipCancelled(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val actionText: String,
        val linkUrl: String? = null,
    ) : UpdateCard

    /**
     * Nothing here ties numberOfMissions to the size of attributedMissions. For example, a list of
     * 2 ids with a count of 5 decodes unchanged.
     */
    @Serializable
    @SerialName("MilestoneMissions")
    data class MilestoneMissions(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val imageUrl: String,
        val attributedMissions: List<String>,
        val numberOfMissions: Int,
    ) : UpdateCard

    /**
     * missionUpdateReleaseDate is a separate Instant from displayDate. Neither is checked against
     * the other.
     */
    @Serializable
    @SerialName("OneYearMissionUpdate")
    data class OneYearMissionUpdate(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val imageUrl: String,
        val missionUpdateReportTitle: String,
        val missionUpdateReleaseDate: Instant,
        val missionId: String,
    ) : UpdateCard

    /**
     * tasks defaults to an empty list, so a checklist whose input has no tasks decodes with zero
     * entries rather than failing.
     */
    @Serializable
    @SerialName("OnboardingChecklist")
    data class OnboardingChecklist(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val tasks: List<Task> = emptyList(),
    ) : UpdateCard {

        /**
         * Task uses a fully qualified serial name instead of a short one like its parent's.
         */
        @Serializable
        @SerialName("de.torledex.planetwild.api.model.updates.UpdateCard.OnboardingChecklist.Task")
        data class Task(
            val id: OnboardingTaskId,
            val checked: Boolean,
        )
    }

    @Serializable
    @SerialName("MembershipUpgraded")
    data class MembershipUpgraded(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val imageUrl: String,
    ) : UpdateCard

    @Serializable
    @SerialName("MembershipUpdated")
    data class MembershipUpdated(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val imageUrl: String? = null,
    ) : UpdateCard

    /**
     * DismissableCta has no title. analyticsCardType is a free string, not tied to the serial
     * name.
     */
    @Serializable
    @SerialName("DismissableCta")
    data class DismissableCta(
        override val id: String,
        override val displayDate: Instant,
        val analyticsCardType: String,
        val body: String,
        val imageUrl: String,
        val actionText: String,
        val dismissText: String,
        val linkUrl: String,
    ) : UpdateCard

    /**
     * Every optional image and link field defaults to null. hasPassiveConfetti has no default, so
     * decoding needs it.
     */
    @Serializable
    @SerialName("GenericMessage")
    data class GenericMessage(
        override val id: String,
        override val displayDate: Instant,
        val analyticsCardType: String,
        val title: String,
        val body: String,
        val imageUrl: String? = null,
        val imageAccessibilityLabel: String? = null,
        val linkUrl: String? = null,
        val hasPassiveConfetti: Boolean,
    ) : UpdateCard

    @Serializable
    @SerialName("AccountCreated")
    data class AccountCreated(
        override val id: String,
        override val displayDate: Instant,
        val title: String,
        val body: String,
        val imageUrl: String,
    ) : UpdateCard

    /**
     * Unknown is a singleton with no fields, so it encodes and decodes as an empty object.
     */
    @Serializable
    @SerialName("de.torledex.planetwild.api.model.updates.UpdateCard.Unknown")
    data object Unknown : UpdateCard {
        override val id: String
            get() = error("Should not be used")
        override val displayDate: Instant
            get() = error("Should not be used")

        /**
         * Returns a fixed string and does not read the throwing properties.
         */
        override fun toString(): String {
            return "Unknown"
        }
    }
}
