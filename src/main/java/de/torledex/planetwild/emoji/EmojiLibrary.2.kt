/*
 * Holds emojis loaded by initEmojis during init and filters them by name, keeping those whose
 * names contain every space-separated query term, ignoring case.
 */
package de.torledex.planetwild.emoji

import co.touchlab.kermit.Logger
import de.torledex.planetwild.model.Emoji
import kotlin.coroutines.coroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class EmojiLibrary(private val json: Json) {
    private val emojis = ArrayList<Emoji>()

    // Completed once the emoji data has been loaded.
    private val initJob: CompletableJob = SupervisorJob()

    suspend fun init() {
        withContext(coroutineContext) {
            initEmojis(json)
        }
        // Completed only after initEmojis returns, so anything waiting on initJob sees the loaded
        // list.
        initJob.complete()
        Logger
            .v("Emoji Library initialized.")
    }

    fun search(query: String): ImmutableList<Emoji> {
        if (query == "") return emojis.toImmutableList()

        // For example, "red heart" keeps "Red Heart Eyes" but not "Red Apple"; an empty term from
        // doubled spaces matches every name.
        val terms = query.split(" ")
        return emojis.toImmutableList().filter { emoji ->
            return@filter terms.all { emoji.name.contains(it, ignoreCase = true) }
        }.toImmutableList()
    }
}
