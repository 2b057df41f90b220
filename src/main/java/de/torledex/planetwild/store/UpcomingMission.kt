/*
 * Holds the upcoming mission's id and the URL of its teaser video.
 */
package de.torledex.planetwild.store

data class UpcomingMission(
    val id: String,
    val teaserVideoUrl: String
)
