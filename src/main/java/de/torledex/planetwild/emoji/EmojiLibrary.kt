/*
 * Loads the bundled emoji JSON into an in-memory list and answers text searches over it. init must
 * finish before search sees any data. It reads the resource, decodes it into CompactEmoji entries,
 * drops entries with no group or in group 2, and keeps the rest as Emoji that search filters.
 */
package de.torledex.planetwild.emoji

import co.touchlab.kermit.Logger
import de.torledex.planetwild.model.Emoji
import kotlin.coroutines.coroutineContext
import kotlin.time.TimeSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.InputStreamReader

class EmojiLibrary(private val json: Json) {
    private val emojis = ArrayList<Emoji>()

    // Completed once the emoji data has been loaded.
    private val initJob: CompletableJob = SupervisorJob()

    suspend fun init() {
        withContext(coroutineContext) {
            initEmojis(json)
        }
        // initJob is completed only after loading returns, so it stays incomplete if reading or
        // decoding throws.
        initJob.complete()
        Logger
            .v("Emoji Library initialized.")
    }

    private fun initEmojis(json: Json): Boolean {
        val monotonicClock: TimeSource.WithComparableMarks = TimeSource.Monotonic
        val mark1 = monotonicClock.markNow()
        val emojis =
            EmojiLibrary::class.java.classLoader!!
                .getResourceAsStream("compact.raw.json")
                .use { stream -> InputStreamReader(stream).use { it.readText() } }
        // Only the resource read is timed here, because decoding happens after this mark.
        val mark2 = mark1.elapsedNow()
        Logger.i { "Parsed emoji dataset in $mark2" }

        val emojiList: List<CompactEmoji> =
            json.decodeFromString(ListSerializer(CompactEmoji.serializer()), emojis)
        val mappedEmojis =
            emojiList
                .mapNotNull {
                    // Entries with no group, or in group 2, are left out of the library entirely.
                    if (it.group == null || it.group == 2) {
                        return@mapNotNull null
                    }
                    Emoji(
                        group = it.group,
                        label = it.label,
                        keywords = it.tags?.joinToString(" ") ?: "",
                        unicode = it.unicode,
                    )
                }
        return this.emojis.addAll(mappedEmojis)
    }

    fun search(query: String): ImmutableList<Emoji> {
        // An empty query returns every emoji. A query of only spaces still goes through the
        // filter, where its empty terms match everything.
        if (query == "") return emojis.toImmutableList()

        // Every space-separated term must appear in the label or the keywords, ignoring case;
        // empty terms from repeated spaces match everything.
        val terms = query.split(" ")
        return emojis.toImmutableList().filter { emoji ->
            return@filter terms.all { "${emoji.label} ${emoji.keywords}".contains(it, ignoreCase = true) }
        }.toImmutableList()
    }
}
