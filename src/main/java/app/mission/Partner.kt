/*
 * Serializable partner record holding name, location, text and photo URL as required non-null
 * strings; decoding goes through the primary constructor only.
 */
package app.mission

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.mission.Partner")
data class Partner(
        val name: String,
        val location: String,
        val text: String,
        val photoUrl: String
) {
    // Sample partner with fixed placeholder values
    constructor() : this("ZTP", "Poland", "They're cool", "https://ztp.jpg")
}
