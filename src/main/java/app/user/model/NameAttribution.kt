/*
 * Pairs an AttributionType with whether the subscription plan is shown; that flag defaults to true
 * but must be present when decoding.
 */
package app.user.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.user.NameAttribution")
data class NameAttribution(
  val type: AttributionType,
  @Required val showSubscriptionPlan: Boolean = true,
) {
  companion object
}
