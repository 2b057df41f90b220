/*
 * Describes one stock profile picture by id, title and image URL; @Required makes each field
 * mandatory when decoding, even though defaults exist for building it in code.
 */
package app.user.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.user.DefaultProfilePicture")
data class DefaultProfilePicture(
  @Required val id: String = "640f2e25680f7a1cd1e2acc6",
  @Required val title: String = "fish",
  @Required val url: String = "https://assets.example/images/fish.png",
) {
  companion object
}
