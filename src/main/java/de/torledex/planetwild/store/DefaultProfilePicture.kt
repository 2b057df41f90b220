/*
 * Holds one default profile picture as read from storage: its id, title and url.
 */
package de.torledex.planetwild.store

data class DefaultProfilePicture(
    val id: String,
    val title: String,
    val url: String
)
