package de.torledex.planetwild.model

/**
 * An emoji of the picker's library: its group, its name, the search words, and the character.
 */
data class Emoji(
    val group: Int,
    val label: String,
    val keywords: String,
    val unicode: String,
)
