package de.torledex.planetwild.store

// Drops stored pictures whose ids are not in the given items, then upserts all given items.
suspend fun DefaultProfilePictureStore.replaceDefaultProfilePictures(items: List<DefaultProfilePicture>) {
    // Deletes and upserts commit together or not at all.
    queries.transaction {
        // An empty list deletes every stored picture.
        val itemsToDelete = queries.selectAllIds()
            .executeAsList()
            .subtract(items.map { it.id }.toSet())

        queries.removeMany(itemsToDelete)
        items.forEach {
            queries.upsert(
                title = it.title,
                url = it.url,
                id = it.id,
            )
        }
    }
}
