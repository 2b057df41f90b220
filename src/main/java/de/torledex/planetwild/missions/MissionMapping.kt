package de.torledex.planetwild.missions

import de.torledex.planetwild.store.Mission
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.mission2.UiMission

/**
 * Flat partner fields are grouped into one Partner, and newline-separated text fields become
 * lists.
 */
internal fun Mission.toMission(): UiMission = UiMission(
  id = id,
  name = name,
  number = number,
  title = title,
  shortDescription = shortDescription,
  emoji = emoji,
  releaseDate = releaseDate,
  category = category,
  cardImageUrl = cardImageUrl,
  backgroundVideoUrl = backgroundVideoUrl,
  videoUrl = videoUrl,
  oneYearUpdateVideoUrl = oneYearUpdateVideoUrl,
  oneYearUpdateReleaseDate = oneYearUpdateReleaseDate,
  oneYearUpdateSquareThumbnailUrl = oneYearUpdateSquareThumbnailUrl,
  shareText = shareText,
  attributionPlan = attributionPlan,
  attributionBadgeUrl = attributionBadgeUrl,
  backgroundImageUrl = backgroundImageUrl,
  introduction = introduction,
  reportText1 = reportText1,
  reportText2 = reportText2,
  reportPhotoUrls = reportPhotoUrls.toLines(),
  videoThumbnailUrl = videoThumbnailUrl,
  oneYearUpdateThumbnailUrl = oneYearUpdateThumbnailUrl,
  moneyInvested = moneyInvested,
  achievedOutcomes = achievedOutcomes.toDebriefItems(),
  idealOutcomes = idealOutcomes.toDebriefItems(),
  partner = UiMission.Partner(
    photoUrl = partnerPhotoUrl,
    name = partnerName,
    location = partnerLocation,
    text = partnerText,
  ),
  links = links.toLinks(),
  shareStickerUrl = shareStickerUrl,
  colorHex = colorHex,
  textColorHex = textColorHex,
  badgeClaimed = badgeClaimed,
)

/**
 * A blank string gives an empty list, not a list with one empty line. Otherwise every line is
 * kept, blank ones too, so "a\n\nb" gives three entries.
 */
internal fun String.toLines(): ImmutableList<String> =
  if (isBlank()) persistentListOf() else split("\n").toImmutableList()

/**
 * Each line is split at its first space: "🌊 Free the reef" gives emoji "🌊" and text "Free the
 * reef". A line without a space uses the whole line for both.
 */
internal fun String.toDebriefItems(): ImmutableList<UiMission.DebriefItem> =
  if (isBlank()) {
    persistentListOf()
  } else {
    split("\n")
      .map { line ->
        UiMission.DebriefItem(
          emoji = line.substringBefore(" "),
          text = line.substringAfter(" ", missingDelimiterValue = line),
        )
      }
      .toImmutableList()
  }

/**
 * Lines are "label|url" as MissionSyncer stores them, split at the last '|'. A line without
 * one uses the whole line for both.
 */
private fun String.toLinks(): ImmutableList<UiMission.Link> =
  if (isBlank()) {
    persistentListOf()
  } else {
    split("\n")
      .map { line ->
        UiMission.Link(
          label = line.substringBeforeLast("|", missingDelimiterValue = line),
          url = line.substringAfterLast("|", missingDelimiterValue = line),
        )
      }
      .toImmutableList()
  }
