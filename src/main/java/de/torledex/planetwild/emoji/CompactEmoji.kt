package de.torledex.planetwild.emoji

import kotlinx.serialization.Serializable

/**
 * One dataset entry; group and tags default to null when absent.
 */
@Serializable
data class CompactEmoji(
    val group: Int? = null,
    val tags: List<String>? = null,
    val label: String,
    val unicode: String,
)
