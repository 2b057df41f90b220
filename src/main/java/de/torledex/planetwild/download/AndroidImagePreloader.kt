/*
 * Fetches images through Coil with the memory cache turned off for each request, so they are not
 * held in memory as they load. The four stores and the repository go to ImagePreloader, while the
 * context and loader stay here to build and run the requests.
 */
package de.torledex.planetwild.download

import android.content.Context

import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest

import de.torledex.planetwild.store.DefaultProfilePictureStore
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.store.UserRepository

class AndroidImagePreloader (
    val context: Context,
    val imageLoader: ImageLoader,
    updateCardStore: SqlUpdateCardStore,
    missionStore: SqlMissionStore,
    profilePictureStore: DefaultProfilePictureStore,
    userRepository: UserRepository,
) : ImagePreloader(updateCardStore, missionStore, profilePictureStore, userRepository) {
    /**
     * Each URL is only enqueued, so this returns before any request finishes and no result is
     * checked.
     */
    override fun storeIndexTerms(data: ArrayList<String>) {
        data.forEach { url ->
            val request = ImageRequest.Builder(context).data(url).memoryCachePolicy(CachePolicy.DISABLED).build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Suspends on each request in turn and returns only after every URL has been tried; results
     * are ignored.
     */
    suspend fun preload(urls: Array<String>) {
        urls.forEach { url ->
            val request = ImageRequest.Builder(context).data(url).memoryCachePolicy(CachePolicy.DISABLED).build()
            imageLoader.execute(request)
        }
    }
}
