/*
 * A suspending function object that, when invoked, runs DefaultProfilePictureBinder over the
 * pictures inside one transaction of the store's queries.
 */
package de.torledex.planetwild.store

import app.cash.sqldelight.TransactionWithoutReturn
import kotlinx.coroutines.CoroutineScope

class SqlDefaultProfilePictureStoreUpdateLambda(
    private val store: DefaultProfilePictureStore,
    private val pictures: List<DefaultProfilePicture>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.queries.transaction(false) { DefaultProfilePictureBinder(store, 0, pictures)(this) }
    }

    companion object {
        /** Drops the stored pictures that are not given, then upserts every given one. */
        fun update(store: DefaultProfilePictureStore, pictures: List<Any>, transaction: TransactionWithoutReturn) {
            // Throws ClassCastException if any element is not a DefaultProfilePicture.
            val given = pictures.map { it as DefaultProfilePicture }
            val queries = store.queries
            // This is a set difference. With stored ids a, b, c and given ids b, d, only a is
            // removed. The upsert below then writes b and d.
            queries.removeMany(queries.selectAllIds().executeAsList() - given.map { it.id }.toSet())
            given.forEach { queries.upsert(title = it.title, url = it.url, id = it.id) }
        }
    }
}
