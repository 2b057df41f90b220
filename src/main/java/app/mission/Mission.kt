/*
 * Defines the serializable record for one mission: its texts, media, report, outcomes, partner,
 * links, reactions, map location and optional one-year-update media. Data and control flow only
 * through construction and kotlinx.serialization. A secondary constructor fills every text and
 * media field with fixed sample content, so the caller supplies only the id, dates, category,
 * attribution, partner and location. The nested Location holds a coordinate pair and offers a
 * no-argument constructor with fixed values. Both classes set an explicit serial name, so their
 * encoded type name stays the same wherever the Kotlin class lives.
 */
package app.mission

import app.model.Reaction
import de.torledex.planetwild.model.mission.MissionCategory
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only parameters with defaults (title, attribution, reportImageUrl, the three lists and the
 * one-year-update fields) may be missing from decoded input; a missing field without a default
 * makes decoding throw. The Instant fields use the kotlinx.datetime serializer, which writes
 * ISO-8601 strings. Data-class equality compares every field, including list contents.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.mission.Mission")
data class Mission(
    val id: String,
    val name: String,
    val number: String,
    val title: String? = null,
    val shortDescription: String,
    val releaseDate: Instant,
    val category: MissionCategory,
    val attribution: MissionAttribution? = null,
    val backgroundImageUrl: String,
    val backgroundVideoUrl: String,
    val videoUrl: String,
    val videoThumbnailUrl: String,
    val shareText: String,
    val shareStickerUrl: String,
    val summary: String,
    val reportImageUrl: String? = null,
    val reportText1: String,
    val reportText2: String,
    val reportPhotoUrls: List<String> = emptyList(),
    val moneyInvested: String,
    val achievedOutcomes: String,
    val idealOutcomes: String,
    val partner: Partner,
    val links: List<Link> = emptyList(),
    val colorHex: String,
    val textColorHex: String,
    val reactions: List<Reaction> = emptyList(),
    val cardTitle: String,
    val cardImageUrl: String,
    val location: Location,
    val emoji: String,
    val oneYearUpdateVideoUrl: String? = null,
    val oneYearUpdateThumbnailUrl: String? = null,
    val oneYearUpdateReleaseDate: Instant? = null,
    val oneYearUpdateSquareThumbnailUrl: String? = null,
) {
    // Builds the bison mission with fixed sample content.
    constructor(
        id: String,
        releaseDate: Instant,
        category: MissionCategory,
        attribution: MissionAttribution?,
        partner: Partner,
        location: Location,
        oneYearUpdateReleaseDate: Instant?,
    ) : this(
        id = id,
        name = "Mission 1",
        number = "1",
        title = null,
        shortDescription = "We’re saving the European Bison",
        releaseDate = releaseDate,
        category = category,
        attribution = attribution,
        backgroundImageUrl = "https://media.example/tmp/mission1_background.jpg",
        backgroundVideoUrl = "https://media.example/tmp/mission1_background.mp4",
        videoUrl = "https://youtu.be/Lq0xVQEG_fQ",
        videoThumbnailUrl = "https://img.youtube.com/vi/Lq0xVQEG_fQ/maxresdefault.jpg",
        shareText = "I supported a project that protects wild Bison in Europe: http://y2u.be/4OxzYz-BFKw",
        shareStickerUrl = "https://img.webflow.com/mission2_sticker.webp",
        summary = "We teamed up with wildlife pioneers ZTP in Poland to help restore Europe's bison population.",
        reportImageUrl = null,
        reportText1 =
            "We found some bison.",
        reportText2 =
            "We added some trackers to them.",
        reportPhotoUrls = emptyList(),
        moneyInvested = "€10,250",
        achievedOutcomes = "🦬 Bison tracked\n👀 Night-vision goggles provided\n",
        idealOutcomes = "👍 Bison stay happy\n🌱 Bison eat lots of plants\n",
        partner = partner,
        links = emptyList(),
        colorHex = "#63bd6c",
        textColorHex = "#ffffff",
        reactions = emptyList(),
        cardTitle =
            "Saving the European bison",
        cardImageUrl = "https://uploads-ssl.webflow.com/63923a65d5aabf0ad18a0ebd/654b98c63e7dc993be12371c_placeholder.webp",
        location = location,
        emoji = "🦬",
        oneYearUpdateVideoUrl = "https://www.youtube.com/watch?v=aCR0EFuXVWo",
        oneYearUpdateThumbnailUrl = "https://uploads-ssl.webflow.com/1-year-update-mission1-thumbnail.webp",
        oneYearUpdateReleaseDate = oneYearUpdateReleaseDate,
        oneYearUpdateSquareThumbnailUrl = "https://uploads-ssl.webflow.com/1-year-update-m1-square-thumbnail.webp",
    )

    /**
     * Both lat and lng lack default values, so each must be present when decoding.
     */
    @Serializable
    @SerialName("de.torledex.planetwild.api.model.mission.Mission.Location")
    data class Location(
            val lat: Double,
            val lng: Double,
        ) {
        // Delegates to the primary constructor with a fixed coordinate pair. The serialization
        // plugin does not call secondary constructors, so missing coordinates in input still fail
        // rather than falling back to these values.
        constructor() : this(52.23372, 21.07143)
    }
}
