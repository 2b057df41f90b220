/*
 * Function object that builds a User from ten values, given in the same order as User's
 * properties.
 */
package de.torledex.planetwild.store

import de.torledex.planetwild.store.model.attribution.NameAttributionType

/**
 * Because it implements the function type, an instance can be passed wherever a ten-argument
 * function returning User is expected.
 */
class UserFactory : (String, String, String?, String?, String, NameAttributionType?, Boolean,
    kotlinx.datetime.Instant, String?, String) -> User {
  /**
   * Named arguments keep each value in its own field even if User's property order changes.
   */
  override fun invoke(
    id: String,
    email: String,
    firstName: String?,
    lastName: String?,
    analyticsId: String,
    attributionType: NameAttributionType?,
    hasSourceAttribution: Boolean,
    joinedAt: kotlinx.datetime.Instant,
    profilePictureUrl: String?,
    referralCode: String
  ): User = User(
    id = id,
    email = email,
    firstName = firstName,
    lastName = lastName,
    analyticsId = analyticsId,
    attributionType = attributionType,
    hasSourceAttribution = hasSourceAttribution,
    joinedAt = joinedAt,
    profilePictureUrl = profilePictureUrl,
    referralCode = referralCode
  )
}
