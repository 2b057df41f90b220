/*
 * Saves and observes default profile pictures, running the update and the list mapping on the
 * injected coroutine context.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DefaultProfilePictureStore(
    val queries: DefaultProfilePictureQueries,
    val context: CoroutineContext,
) {
    suspend fun updateProfilePictures(profilePictures: List<DefaultProfilePicture>) = withContext(context, SqlDefaultProfilePictureStoreUpdateLambda(this, profilePictures))

    /**
     * Each row's id, title and url must be non-null, because a null column throws while mapping; a
     * new factory is built for every row.
     */
    fun observeAll() = Query(
        507107030,
        arrayOf("defaultProfilePicture"),
        queries.sqlDriver,
        "DefaultProfilePicture.sq",
        "selectAll",
        "SELECT defaultProfilePicture.id, defaultProfilePicture.title, defaultProfilePicture.url FROM defaultProfilePicture",
    ) { cursor -> DefaultProfilePictureFactory()(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!) }.asFlow().mapToList(context)
}
