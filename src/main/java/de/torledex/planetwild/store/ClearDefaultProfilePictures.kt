/*
 * Adds a suspending clear to DefaultProfilePictureStore that just calls its queries' clear.
 */
package de.torledex.planetwild.store

suspend fun DefaultProfilePictureStore.clear() {
    queries.clear()
}
