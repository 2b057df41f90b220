/*
 * Builds a UiMission filled with placeholder values, and callers override only the fields they
 * care about through named arguments.
 */
package de.torledex.planetwild.android.ui

import de.torledex.planetwild.model.mission.MissionCategory
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Clock
import app.mission2.UiMission

/**
 * Parameter names do not all match UiMission's: partner fills attributionPlan, and partnerInfo
 * fills partner. Each call gets fresh empty persistent lists, and colorHex defaults to "#232CFF".
 */
fun createMission(
    id: String = "id",
    name: String = "Mission 1",
    number: String = "1",
    title: String = "title",
    shortDescription: String = "shortDescription",
    emoji: String = "\uD83E\uDE74",
    cardImageUrl: String = "cardImageUrl",
    backgroundVideoUrl: String = "backgroundVideoUrl",
    backgroundImageUrl: String? = null,
    partner: SubscriptionPlan? = null,
    attributionBadgeUrl: String? = null,
    oneYearUpdateThumbnailUrl: String? = null,
    introduction: String = "introduction",
    reportText1: String = "reportText1",
    reportText2: String = "reportText2",
    reportPhotoUrls: PersistentList<String> = persistentListOf(),
    videoThumbnailUrl: String = "videoThumbnailUrl",
    achievedOutcomes: PersistentList<UiMission.DebriefItem> = persistentListOf(),
    idealOutcomes: PersistentList<UiMission.DebriefItem> = persistentListOf(),
    partnerInfo: UiMission.Partner = UiMission.Partner(
        photoUrl = "photoUrl",
        name = "name",
        location = "location",
        text = "text"
    ),
    links: PersistentList<UiMission.Link> = persistentListOf(),
    colorHex: String = "#232CFF"
): UiMission {
    // Several fields are fixed and cannot be set through parameters: category is Animal, all three
    // one-year-update fields besides the thumbnail are null, moneyInvested, shareText,
    // textColorHex and videoUrl are constants, and badgeClaimed is false. releaseDate is read from
    // the system clock, so it differs between calls even with identical arguments.
    return UiMission(
        id = id,
        name = name,
        number = number,
        title = title,
        shortDescription = shortDescription,
        emoji = emoji,
        releaseDate = Clock.System.now(),
        category = MissionCategory.Animal,
        cardImageUrl = cardImageUrl,
        backgroundVideoUrl = backgroundVideoUrl,
        videoUrl = "videoUrl",
        oneYearUpdateVideoUrl = null,
        oneYearUpdateReleaseDate = null,
        oneYearUpdateSquareThumbnailUrl = null,
        shareText = "shareText",
        attributionPlan = partner,
        attributionBadgeUrl = attributionBadgeUrl,
        backgroundImageUrl = backgroundImageUrl,
        oneYearUpdateThumbnailUrl = oneYearUpdateThumbnailUrl,
        introduction = introduction,
        reportText1 = reportText1,
        reportText2 = reportText2,
        reportPhotoUrls = reportPhotoUrls,
        videoThumbnailUrl = videoThumbnailUrl,
        moneyInvested = "10,250 \u20ac",
        achievedOutcomes = achievedOutcomes,
        idealOutcomes = idealOutcomes,
        partner = partnerInfo,
        links = links,
        shareStickerUrl = "shareStickerUrl",
        colorHex = colorHex,
        textColorHex = "#FFFFFF",
        badgeClaimed = false
    )
}
