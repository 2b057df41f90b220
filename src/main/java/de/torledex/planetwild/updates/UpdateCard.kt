/*
 * Defines the closed set of card kinds for an updates feed, each a read-only value holder with an
 * id, a read flag and its own content such as title, body, image and link URLs. Most kinds are
 * plain classes with hand-written equals, hashCode and toString that walk their properties in
 * declaration order, so two instances compare by content rather than by identity. Heading and
 * PaymentIssue are data classes and get those members from the compiler instead. Every property is
 * a val, so a card in a different read state is a new instance. Because the interface is sealed,
 * an exhaustive when over UpdateCard must name every nested kind, and adding a kind forces those
 * branches to change.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.model.updates.OnboardingTaskId
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import app.mission2.UiMission
import kotlinx.collections.immutable.ImmutableList

/**
 * id and isRead are the only members every card shares. Most kinds take id from the caller;
 * Heading derives it from its date, ReferralSuccess fixes it, and PaymentIssue gives it a default.
 */
public sealed interface UpdateCard {
    public val id: String
    public val isRead: Boolean

    /**
     * Card that shows an author's photo URL, name and organization beside its title and body; all
     * seven properties are non-null, so equals and hashCode need no null handling.
     */
    public class PersonalMessage(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val authorPhotoUrl: String,
        public val authorName: String,
        public val authorOrganization: String,
    ) : UpdateCard {
        /**
         * Content equality: the identity check returns early, and anything that is not a
         * PersonalMessage, null included, fails the is-check and is unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalMessage) return false

            // id is compared first, so cards with different ids are rejected before the longer
            // text fields are read.
            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (authorPhotoUrl != other.authorPhotoUrl) return false
            if (authorName != other.authorName) return false
            if (authorOrganization != other.authorOrganization) return false

            return true
        }

        /**
         * Folds each property into the result with the multiplier 31, in the same order equals
         * compares them; Int overflow simply wraps. hashCode may only read properties that equals
         * also compares, or two equal cards could hash differently and be lost in hash-based sets
         * and maps.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            // On the JVM, Boolean.hashCode is 1231 for true and 1237 for false, so with an id hash
            // of 2 this step gives 31 * 2 + 1231 = 1293 for a read card.
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + authorPhotoUrl.hashCode()
            result = 31 * result + authorName.hashCode()
            result = 31 * result + authorOrganization.hashCode()
            return result
        }

        /**
         * Prints every property, including the full body text, so logging a card writes out its
         * whole content.
         */
        override fun toString(): String {
            return "PersonalMessage(id=$id, isRead=$isRead, title=$title, body=$body, authorPhotoUrl=$authorPhotoUrl, authorName=$authorName, authorOrganization=$authorOrganization)"
        }
    }

    /**
     * Card whose image, image accessibility label and link are all optional; analyticsCardType and
     * hasPassiveConfetti take part in equality like any other field.
     */
    public class GenericMessage(
        override val id: String,
        override val isRead: Boolean,
        public val analyticsCardType: String,
        public val title: String,
        public val body: String,
        public val imageUrl: String?,
        public val imageAccessibilityLabel: String?,
        public val linkUrl: String?,
        public val hasPassiveConfetti: Boolean,
    ) : UpdateCard {
        /**
         * Kotlin's != is null-safe here, so two null imageUrl values count as equal, while null
         * against any string counts as different.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GenericMessage) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (analyticsCardType != other.analyticsCardType) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false
            if (imageAccessibilityLabel != other.imageAccessibilityLabel) return false
            if (linkUrl != other.linkUrl) return false
            if (hasPassiveConfetti != other.hasPassiveConfetti) return false

            return true
        }

        /**
         * Each nullable field contributes 0 when absent through the elvis fallback, which keeps
         * hashCode from throwing on null.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + analyticsCardType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            // With no image the step is 31 * result + 0; for a running result of 100 it yields
            // 3100.
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (imageAccessibilityLabel?.hashCode() ?: 0)
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            result = 31 * result + hasPassiveConfetti.hashCode()
            return result
        }

        /**
         * Null optional fields print as the text null, the same as Kotlin string templates print
         * any null.
         */
        override fun toString(): String {
            return "GenericMessage(id=$id, isRead=$isRead, analyticsCardType=$analyticsCardType, title=$title, body=$body, imageUrl=$imageUrl, imageAccessibilityLabel=$imageAccessibilityLabel, linkUrl=$linkUrl, hasPassiveConfetti=$hasPassiveConfetti)"
        }
    }

    /**
     * Same content shape as GenericMessage, but imageUrl and linkUrl are required and there is no
     * confetti flag; only imageAccessibilityLabel may be null.
     */
    public class BlogPost(
        override val id: String,
        override val isRead: Boolean,
        public val analyticsCardType: String,
        public val title: String,
        public val body: String,
        public val imageUrl: String,
        public val imageAccessibilityLabel: String?,
        public val linkUrl: String,
    ) : UpdateCard {
        /**
         * A BlogPost never equals a GenericMessage, even with identical values, because the
         * is-check here admits only BlogPost.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlogPost) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (analyticsCardType != other.analyticsCardType) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false
            if (imageAccessibilityLabel != other.imageAccessibilityLabel) return false
            if (linkUrl != other.linkUrl) return false

            return true
        }

        /**
         * imageAccessibilityLabel is the one nullable property, so it alone needs the 0 fallback.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + analyticsCardType.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + (imageAccessibilityLabel?.hashCode() ?: 0)
            result = 31 * result + linkUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "BlogPost(id=$id, isRead=$isRead, analyticsCardType=$analyticsCardType, title=$title, body=$body, imageUrl=$imageUrl, imageAccessibilityLabel=$imageAccessibilityLabel, linkUrl=$linkUrl)"
        }
    }

    /**
     * Card with actionText and dismissText besides its body, image and link; unlike the message
     * kinds it has no title, and every property is non-null.
     */
    public class DismissableCta(
        override val id: String,
        override val isRead: Boolean,
        public val analyticsCardType: String,
        public val body: String,
        public val imageUrl: String,
        public val actionText: String,
        public val dismissText: String,
        public val linkUrl: String,
    ) : UpdateCard {
        /**
         * Compares the eight properties in declaration order and returns false at the first
         * mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DismissableCta) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (analyticsCardType != other.analyticsCardType) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false
            if (actionText != other.actionText) return false
            if (dismissText != other.dismissText) return false
            if (linkUrl != other.linkUrl) return false

            return true
        }

        /**
         * Hashes the same eight properties equals compares, in the same order.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + analyticsCardType.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + actionText.hashCode()
            result = 31 * result + dismissText.hashCode()
            result = 31 * result + linkUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "DismissableCta(id=$id, isRead=$isRead, analyticsCardType=$analyticsCardType, body=$body, imageUrl=$imageUrl, actionText=$actionText, dismissText=$dismissText, linkUrl=$linkUrl)"
        }
    }

    /**
     * A data class, so its equals, hashCode, toString and copy come from the compiler and cover
     * only isRead and displayDate, not id. Because id is computed from displayDate, two headings
     * with the same date share an id yet are unequal when isRead differs. kotlinx-datetime writes
     * a LocalDate as ISO-8601 year-month-day text, so for four-digit years the ids sort in the
     * same order as the dates.
     */
    public data class Heading(
        override val isRead: Boolean,
        public val displayDate: LocalDate
    ) : UpdateCard {
        // A heading is identified by the text of its date.
        override val id: String = displayDate.toString()
    }

    /**
     * Pairs a title and body with a UiMission; at that field, equality and hashing are whatever
     * UiMission's own equals and hashCode decide.
     */
    public class NewMission(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val mission: UiMission,
    ) : UpdateCard {
        /**
         * The mission is compared last, after the cheaper id, flag and text checks.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewMission) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (mission != other.mission) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + mission.hashCode()
            return result
        }

        override fun toString(): String {
            return "NewMission(id=$id, isRead=$isRead, title=$title, body=$body, mission=$mission)"
        }
    }

    /**
     * Holds the same five properties as NewMission, yet the two kinds never compare equal, because
     * each equals checks its own class first.
     */
    public class NewMissionBadge(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val mission: UiMission,
    ) : UpdateCard {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewMissionBadge) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (mission != other.mission) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + mission.hashCode()
            return result
        }

        override fun toString(): String {
            return "NewMissionBadge(id=$id, isRead=$isRead, title=$title, body=$body, mission=$mission)"
        }
    }

    /**
     * missionUpdateReportDate is a kotlinx Instant, so at that field two cards are equal only when
     * they hold the exact same moment.
     */
    public class OneYearMissionUpdate(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val imageUrl: String,
        public val missionUpdateReportTitle: String,
        public val missionUpdateReportDate: Instant,
        public val mission: UiMission
    ) : UpdateCard {
        /**
         * Compares all eight properties, including the mission through UiMission's equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OneYearMissionUpdate) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false
            if (missionUpdateReportTitle != other.missionUpdateReportTitle) return false
            if (missionUpdateReportDate != other.missionUpdateReportDate) return false
            if (mission != other.mission) return false

            return true
        }

        /**
         * The Instant's own hashCode is used, which matches its equals for the report date.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + missionUpdateReportTitle.hashCode()
            result = 31 * result + missionUpdateReportDate.hashCode()
            result = 31 * result + mission.hashCode()
            return result
        }

        override fun toString(): String {
            return "OneYearMissionUpdate(id=$id, isRead=$isRead, title=$title, body=$body, imageUrl=$imageUrl, missionUpdateReportTitle=$missionUpdateReportTitle, missionUpdateReportDate=$missionUpdateReportDate, mission=$mission)"
        }
    }

    /**
     * numberOfMissions and badgeUrls are separate properties, and nothing here ties the count to
     * the size of the badge list.
     */
    public class MilestoneMissions(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val imageUrl: String,
        public val userPhotoUrl: String,
        public val numberOfMissions: Int,
        public val badgeUrls: ImmutableList<String>,
    ) : UpdateCard {
        /**
         * Compares eight properties, so a change in either the mission count or the badge list
         * makes two cards unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MilestoneMissions) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false
            if (userPhotoUrl != other.userPhotoUrl) return false
            if (numberOfMissions != other.numberOfMissions) return false
            // The badge list is compared through ImmutableList's own equals, and the order of badges
            // counts only if that equality is ordered.
            if (badgeUrls != other.badgeUrls) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + userPhotoUrl.hashCode()
            // numberOfMissions is already an Int and goes in unchanged: with a running result of
            // 10 and 3 missions this step gives 31 * 10 + 3 = 313.
            result = 31 * result + numberOfMissions
            // Hashes the badge list with its own hashCode, so it follows the same equality the
            // list uses in equals.
            result = 31 * result + badgeUrls.hashCode()
            return result
        }

        override fun toString(): String {
            return "MilestoneMissions(id=$id, isRead=$isRead, title=$title, body=$body, imageUrl=$imageUrl, userPhotoUrl=$userPhotoUrl, numberOfMissions=$numberOfMissions, badgeUrls=$badgeUrls)"
        }
    }

    /**
     * A data class in which every parameter has a default, so PaymentIssue() builds the standard
     * unread card with id "payment_issue" and fixed English texts. The generated equals covers all
     * five parameters, so overriding one default, such as isRead = true, gives an unequal card
     * with the same id.
     */
    public data class PaymentIssue(
        override val id: String = "payment_issue",
        override val isRead: Boolean = false,
        public val title: String = "Payment issue \uD83D\uDEA8",
        public val body: String = "There seems to be a problem with your payment. Head over to the payment settings to ressolve the issue.",
        public val cta: String = "Check payment",
    ) : UpdateCard

    /**
     * Checklist card whose items list of Task values takes part in equality and hashing as a
     * whole.
     */
    public class OnboardingChecklist(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val items: ImmutableList<Task>,
    ) : UpdateCard {
        /**
         * One checklist entry: an OnboardingTaskId with checked and locked flags. Nothing here
         * stops a task from being both checked and locked.
         */
        public class Task(
            public val id: OnboardingTaskId,
            public val checked: Boolean,
            public val locked: Boolean,
        ) {
            /**
             * Equal only when the task id and both flags match; OnboardingTaskId is compared
             * through its own equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Task) return false

                if (id != other.id) return false
                if (checked != other.checked) return false
                if (locked != other.locked) return false

                return true
            }

            /**
             * Combines the task id hash with the two flag hashes in the order equals checks them.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + checked.hashCode()
                result = 31 * result + locked.hashCode()
                return result
            }

            override fun toString(): String {
                return "Task(id=$id, checked=$checked, locked=$locked)"
            }
        }

        /**
         * items is compared as a list, which calls Task.equals on each pair of elements, so a
         * checklist where one task has flipped from unchecked to checked is unequal to the one
         * before it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnboardingChecklist) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (items != other.items) return false

            return true
        }

        /**
         * items.hashCode combines the Task hash codes, keeping hashCode in line with the
         * list-based equals above.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnboardingChecklist(id=$id, isRead=$isRead, title=$title, body=$body, items=$items)"
        }
    }

    /**
     * Only imageUrl comes from the caller: id is fixed to "referral_success" and isRead to false,
     * so every instance shares one id and is always unread. Its title and body are not properties;
     * they exist only as literals inside hashCode and toString.
     */
    public class ReferralSuccess(
        public val imageUrl: String,
    ) : UpdateCard {
        override val id: String = "referral_success"
        override val isRead: Boolean = false

        /**
         * Comparing imageUrl alone is enough, because every other value the card holds is the same
         * constant for all instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReferralSuccess) return false

            if (imageUrl != other.imageUrl) return false

            return true
        }

        // The fixed title and body take part in the hash as well.
        override fun hashCode(): Int {
            // The constant terms add the same amount for every instance, so two cards with equal
            // imageUrl always get equal hashes, as equals requires.
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + "You’ve referred a friend!".hashCode()
            result = 31 * result + "Well done Alex, you have referred a friend to Verdant Earth. To thank you, we are planting six additional trees in our Senegal mission. We’ve also sent you an email confirmation \uD83D\uDC4C".hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        /**
         * The title and body appear here as literals and again in hashCode, so changing one copy
         * leaves the other unchanged.
         */
        override fun toString(): String {
            return "ReferralSuccess(id=$id, isRead=$isRead, title=You’ve referred a friend!, body=Well done Alex, you have referred a friend to Verdant Earth. To thank you, we are planting six additional trees in our Senegal mission. We’ve also sent you an email confirmation \uD83D\uDC4C, imageUrl=$imageUrl)"
        }
    }

    /**
     * Unlike the other membership cards, imageUrl may be null here, which is why hashCode needs
     * the 0 fallback for it.
     */
    public class MembershipUpdated(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val imageUrl: String?,
    ) : UpdateCard {
        /**
         * Two null images count as equal through the null-safe !=, so cards without an image still
         * compare by their other fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MembershipUpdated) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MembershipUpdated(id=$id, isRead=$isRead, title=$title, body=$body, imageUrl=$imageUrl)"
        }
    }

    /**
     * Has the same five non-null properties as MembershipStarted and MembershipUpgraded, but is a
     * separate type, so when branches can tell these kinds apart.
     */
    public class AccountCreated(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val imageUrl: String,
    ) : UpdateCard {
        /**
         * The is-check admits only AccountCreated, so a MembershipStarted with identical values is
         * still unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountCreated) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "AccountCreated(id=$id, isRead=$isRead, title=$title, body=$body, imageUrl=$imageUrl)"
        }
    }

    /**
     * Same shape as AccountCreated; equality is by content within this kind only.
     */
    public class MembershipStarted(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val imageUrl: String,
    ) : UpdateCard {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MembershipStarted) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        /**
         * Hashes the same five properties equals compares; none are nullable, so no fallback is
         * needed.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "MembershipStarted(id=$id, isRead=$isRead, title=$title, body=$body, imageUrl=$imageUrl)"
        }
    }

    /**
     * Same shape as MembershipStarted, kept as its own kind so code can react to an upgrade on its
     * own.
     */
    public class MembershipUpgraded(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val imageUrl: String,
    ) : UpdateCard {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MembershipUpgraded) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "MembershipUpgraded(id=$id, isRead=$isRead, title=$title, body=$body, imageUrl=$imageUrl)"
        }
    }

    /**
     * actionText is required while linkUrl may be null, so a card can carry action text with no
     * link to follow.
     */
    public class MembershipCancelled(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val actionText: String,
        public val linkUrl: String?
    ) : UpdateCard {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MembershipCancelled) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (actionText != other.actionText) return false
            if (linkUrl != other.linkUrl) return false

            return true
        }

        /**
         * A null linkUrl contributes 0, so the final step for a card without a link is 31 * result
         * + 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + actionText.hashCode()
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MembershipCancelled(id=$id, isRead=$isRead, title=$title, body=$body, actionText=$actionText, linkUrl=$linkUrl)"
        }
    }

    /**
     * Same fields as MembershipCancelled, but a separate kind; the two never compare equal because
     * each equals checks its own class.
     */
    public class MembershipEnded(
        override val id: String,
        override val isRead: Boolean,
        public val title: String,
        public val body: String,
        public val actionText: String,
        public val linkUrl: String?
    ) : UpdateCard {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MembershipEnded) return false

            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (title != other.title) return false
            if (body != other.body) return false
            if (actionText != other.actionText) return false
            if (linkUrl != other.linkUrl) return false

            return true
        }

        /**
         * Mirrors MembershipCancelled's hash, with the 0 fallback for a missing linkUrl.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isRead.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + body.hashCode()
            result = 31 * result + actionText.hashCode()
            result = 31 * result + (linkUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MembershipEnded(id=$id, isRead=$isRead, title=$title, body=$body, actionText=$actionText, linkUrl=$linkUrl)"
        }
    }
}
