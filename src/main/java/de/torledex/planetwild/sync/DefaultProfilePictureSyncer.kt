/*
 * Downloads the default profile pictures, maps each image to a DefaultProfilePicture by id, title
 * and url, and passes the whole list to the store in one update call. An API error is logged and
 * returns false with the store unchanged.
 */
package de.torledex.planetwild.sync

import co.touchlab.kermit.Logger
import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.store.DefaultProfilePictureStore
import de.torledex.planetwild.store.DefaultProfilePicture
import request.failure.logFailure
import de.torledex.planetwild.api.model.ApiError
import de.torledex.planetwild.api.model.ApiSuccess

/**
 * Fetches Profile Pictures from api and saves the result into the database.
 */
class DefaultProfilePictureSyncer(private val wildApi: HttpWildApi, private val profilePictureStore: DefaultProfilePictureStore) {
    /**
     * @return true on success, false otherwise
     */
    suspend fun sync(): Boolean {
        Logger.d { "Syncing defaultProfilePicture…" }

        val runtimeConstants = when (val result = wildApi.getDefaultProfilePictures()) {
            is ApiError -> {
                result.error.logFailure("Unable to sync defaultProfilePicture.")
                return false
            }
            is ApiSuccess -> result.value
        }

        // The list keeps the response order. An empty images list still reaches
        // updateProfilePictures as an empty list.
        val profilePictures = runtimeConstants.images.map {
            DefaultProfilePicture(
                it.id,
                it.title,
                it.url,
            )
        }

        profilePictureStore.updateProfilePictures(profilePictures)

        // The logged count comes from the response images, which matches the stored list size
        // because map is one-to-one.
        Logger.d { "Synced ${runtimeConstants.images.size} defaultProfilePicture successfully." }
        return true
    }
}
