/*
 * Fetches the user from the API and stores it locally, translating the API's name-attribution type
 * into the store's own enum; sync does the request and passes a successful result to upsertUser,
 * which can also be called on its own.
 */
package de.torledex.planetwild.sync

import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess
import api.model.auth.User
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.User as UserEntity
import de.torledex.planetwild.store.UserRepository
import de.torledex.planetwild.store.model.attribution.NameAttributionType
import kotlinx.coroutines.flow.first
import co.touchlab.kermit.Logger as Log2
import request.failure.logFailure
import app.user.model.AttributionType

class UserSyncer(
    private val api: HttpWildApi,
    private val userStore: UserRepository,
) {

    suspend fun upsertUser(user: User) {
        // Each AttributionType value is mapped explicitly, and a user without a name attribution
        // is stored with a null attribution type rather than a default.
        val type = when (user.nameAttribution?.type) {
            null -> null
            AttributionType.AnonymousAttribution -> NameAttributionType.Anonymous
            AttributionType.FirstNameOnly -> NameAttributionType.FirstNameOnly
            AttributionType.FirstNameWithInitials -> NameAttributionType.FirstNameWithInitials
            AttributionType.FullName -> NameAttributionType.FullName
        }

        val storeUser = UserEntity(
            id = user.id,
            email = user.email,
            firstName = user.firstName,
            lastName = user.lastName,
            analyticsId = user.analyticsId,
            attributionType = type,
            hasSourceAttribution = user.hasSourceAttribution,
            joinedAt = user.joinedAt,
            profilePictureUrl = user.profilePictureUrl,
            referralCode = user.referralCode
        )
        userStore.update(storeUser)
    }

    suspend fun sync(): Boolean {
        Log2.d { "Syncing user" }
        val response = when (val result = api.user()) {
            is ApiError -> {
                result.error.logFailure("Unable to sync the user")

                // The stored user is read only to log its analytics ID; nothing is written, so the
                // local user stays as it was.
                val currentUser = userStore.observeAllUsers().first()
                Log2.d { "-- Current user's analytics ID is: ${currentUser?.analyticsId}" }
                return false
            }
            is ApiSuccess -> result.value
        }
        // The success log below runs only after the store update has returned.
        upsertUser(response.user)
        Log2.d { "Synced user successfully: analytics ID is ${response.user.analyticsId}" }
        return true
    }
}
