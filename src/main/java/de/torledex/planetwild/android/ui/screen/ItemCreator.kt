/*
 * Defines two lambdas that take three strings. One ignores them. The other builds a
 * DefaultProfilePicture from them, in order.
 */
package de.torledex.planetwild.android.ui.screen

import de.torledex.planetwild.store.DefaultProfilePicture

val discardItem: (String, String, String) -> Unit = { _: String, _: String, _: String -> }

val ketIt: (String, String, String) -> DefaultProfilePicture = { id_: String, title: String, url: String ->
    DefaultProfilePicture(
        id_,
        title,
        url
    )
}
