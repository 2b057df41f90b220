package de.torledex.planetwild.emoji

import co.touchlab.kermit.Logger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.InputStreamReader
import java.util.ArrayList
import kotlin.time.TimeSource
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import de.torledex.planetwild.model.Emoji
import resources.ResourceAnchor

class EmojiLibrary(
    private val json: Json,
    private val availableEmojis: ArrayList<Emoji>,
    private val emojiCoroutine: CoroutineScope,
) {
    /**
     * Returns addAll's result: true when any emoji was added. Each call appends again, so repeated
     * calls duplicate entries.
     */
    suspend fun init(): Boolean =
        withContext(emojiCoroutine.coroutineContext) {
            val monotonicClock: TimeSource.WithComparableMarks = TimeSource.Monotonic
            val mark1 = monotonicClock.markNow()
            // If the resource is missing, the null stream makes InputStreamReader throw
            // NullPointerException.
            val emojis =
                ResourceAnchor::class.java.classLoader!!
                    .getResourceAsStream("compact.raw.json")
                    .use { stream -> InputStreamReader(stream).use { it.readText() } }
            // Measures only reading the resource; decoding comes afterwards.
            val mark2 = mark1.elapsedNow()
            Logger.i { "Parsed emoji dataset in $mark2" }

            val emojiList: List<CompactEmoji> =
                json.decodeFromString(ListSerializer(CompactEmoji.serializer()), emojis)
            val mappedEmojis =
                emojiList
                    .mapNotNull {
                        // Entries without a group, and those in group 2, are left out.
                        if (it.group == null || it.group == 2) {
                            return@mapNotNull null
                        }
                        // Tags are joined with spaces, e.g. ["smile", "happy"] gives "smile
                        // happy"; null tags give "".
                        Emoji(
                            group = it.group,
                            label = it.label,
                            keywords = it.tags?.joinToString(" ") ?: "",
                            unicode = it.unicode,
                        )
                    }
            availableEmojis.addAll(mappedEmojis)
        }
}
