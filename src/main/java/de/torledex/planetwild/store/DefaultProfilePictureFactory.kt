/*
 * Builds a DefaultProfilePicture from id, title and url as a plain three-string function, so it
 * can be passed wherever such a function is expected.
 */
package de.torledex.planetwild.store

internal class DefaultProfilePictureFactory : (String, String, String) -> DefaultProfilePicture {
    override fun invoke(id: String, title: String, url: String): DefaultProfilePicture = DefaultProfilePicture(
        id,
        title,
        url
    )
}
