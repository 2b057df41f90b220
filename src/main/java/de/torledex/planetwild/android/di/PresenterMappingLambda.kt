/*
 * Maps an input to a result for dependency setup, with the behaviour chosen by index. Indices 0 to
 * 3 create presenters, 4 turns a list position into a vote category name, 5 converts a database
 * cursor row into a Mission, and any other index returns an updated profile picture model. The
 * captured value's expected type depends on the index, so a mismatched pair fails at a cast.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.account.AccountCompletionPresenter
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import de.torledex.planetwild.notifications.NotificationsPresenter
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.store.Mission
import de.torledex.planetwild.store.MissionQueries
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import driver.Cursor2
import entries.EntryList
import kotlinx.datetime.Instant
import profile.ProfileData
import support.Outlines

/**
 * Presenter factories, the vote category name lookup, the mission row mapper and the
 * profile picture model update, selected by [index].
 */
class PresenterMappingLambda(
    val captured: Any?,
    val index: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (index) {
        0 -> {
            // Builds a new AuthPresenter on every call from the passed context and services read
            // from the captured component.
            val context = o as AuthenticationContext
            val component = captured as AuthComponent
            AuthPresenter(context, component.authService(), component.onboardingState(), component.navigator())
        }
        // Creation is delegated to the captured factory; the cast only checks the type of what it
        // returns.
        1 -> (captured as AccountCompletionPresenterFactory).invoke() as AccountCompletionPresenter
        2 -> (captured as ChangeNamePresenterFactory).invoke() as ChangeNamePresenter
        3 -> (captured as NotificationsPresenterFactory).invoke() as NotificationsPresenter
        4 -> {
            // The int is a position in the captured entry list, and the entry found there must be
            // a CommunityVoteCategory.
            val intValue = o as Int
            ((captured as EntryList).get(intValue) as CommunityVoteCategory).name
        }
        5 -> {
            // Columns are read by fixed positions 0 to 38, so the column order of the query must
            // match these indices exactly.
            val cursor = o as Cursor2
            val id = cursor.getString(0)!!
            val name = cursor.getString(1)
            // Column 1's value is passed in with the cursor, and the result becomes the column 2
            // value. The same pattern repeats for column pairs from 6 and 7 up to 29 and 30.
            val number = Outlines.requireAndGetString(name, cursor, 2)
            val title = cursor.getString(3)!!
            val queries = captured as MissionQueries
            val releaseDateText = cursor.getString(4)!!
            // Throws if the stored text is not an ISO-8601 instant, so the release date column
            // must always hold one.
            val releaseDate = Instant.parse(releaseDateText)
            val adapter = queries.missionAdapter
            val categoryAdapter = adapter.categoryAdapter
            val categoryText = cursor.getString(5)!!
            // The category text is decoded by the mission adapter's category adapter. The result
            // is cast to MissionCategory only when the Mission is built.
            val category = categoryAdapter.decode(categoryText)
            val backgroundVideoUrl = cursor.getString(6)
            val videoUrl = Outlines.requireAndGetString(backgroundVideoUrl, cursor, 7)
            val shareText = cursor.getString(8)!!
            val planText = cursor.getString(9)
            // A null plan column gives a null plan. Otherwise the decoded value must be a
            // SubscriptionPlan or the cast throws.
            val plan = if (planText != null) {
                adapter.requiredSubscriptionTierOrNullAdapter.decode(planText) as SubscriptionPlan
            } else {
                null
            }
            val requiredProductId = cursor.getString(10)
            val reportImageUrl = cursor.getString(11)
            val introduction = Outlines.requireAndGetString(reportImageUrl, cursor, 12)
            val reportText1 = cursor.getString(13)
            val reportText2 = Outlines.requireAndGetString(reportText1, cursor, 14)
            val reportPhotoUrls = cursor.getString(15)
            val videoThumbnailUrl = Outlines.requireAndGetString(reportPhotoUrls, cursor, 16)
            val moneyInvested = cursor.getString(17)
            val achievedOutcomes = Outlines.requireAndGetString(moneyInvested, cursor, 18)
            val idealOutcomes = cursor.getString(19)
            val partnerPhotoUrl = Outlines.requireAndGetString(idealOutcomes, cursor, 20)
            val partnerName = cursor.getString(21)
            val partnerLocation = Outlines.requireAndGetString(partnerName, cursor, 22)
            val partnerText = cursor.getString(23)
            val links = Outlines.requireAndGetString(partnerText, cursor, 24)
            val shareStickerUrl = cursor.getString(25)
            val colorHex = Outlines.requireAndGetString(shareStickerUrl, cursor, 26)
            val hasContent = cursor.getBoolean(27)!!
            val partnerUrl = cursor.getString(28)
            val shortDescription = cursor.getString(29)
            val cardImageUrl = Outlines.requireAndGetString(shortDescription, cursor, 30)
            val emoji = cursor.getString(31)!!
            val latitude = cursor.getDouble(32)!!
            val longitude = cursor.getDouble(33)!!
            val textColorHex = cursor.getString(34)!!
            val companyId = cursor.getString(35)
            val variant = cursor.getString(36)
            val oneYearUpdateDateText = cursor.getString(37)
            // The one-year update date is optional: null text gives null, while any non-null text
            // must parse as an instant.
            val oneYearUpdateDate = if (oneYearUpdateDateText != null) Instant.parse(oneYearUpdateDateText) else null
            val oneYearUpdateText = cursor.getString(38)
            // Most required columns are only forced with !! here, so a null in one of them throws
            // NullPointerException after the whole row has been read. Plan, required product id,
            // partner URL, company id, variant and the one-year update fields may stay null.
            Mission(
                id, name!!, number!!, title, releaseDate, category as MissionCategory, backgroundVideoUrl!!,
                videoUrl!!, shareText, plan, requiredProductId, reportImageUrl!!, introduction!!, reportText1!!,
                reportText2!!, reportPhotoUrls!!, videoThumbnailUrl!!, moneyInvested!!, achievedOutcomes!!,
                idealOutcomes!!, partnerPhotoUrl!!, partnerName!!, partnerLocation!!, partnerText!!, links!!,
                shareStickerUrl!!, colorHex!!, hasContent, partnerUrl, shortDescription!!, cardImageUrl!!, emoji,
                latitude, longitude, textColorHex, companyId, variant, oneYearUpdateDate, oneYearUpdateText,
            )
        }
        else -> {
            // Reached by any index outside 0 to 5. It copies the model, sets the captured URL
            // (which may be null) and marks the UI state as ProfileData.Updated, leaving all other
            // fields unchanged.
            val model = o as ChooseProfilePicturePresenter.Model
            model.copy(uploadedProfilePictureUrl = captured as String?, uiState = ProfileData.Updated)
        }
    }
}
