/*
 * EmojiLibrary loads its data from the class path in init, which has to run before search. The
 * empty query returns every emoji loaded, none of them in group 2. A longer query matches only
 * when each of its words, ignoring case, is found in an emoji's label or keywords.
 */
package de.torledex.planetwild.emoji

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmojiLibraryTest {
    @Test
    fun loadsTheClassPathDataAndSearchesEveryTermInLabelOrKeywords() = runBlocking {
        val library = EmojiLibrary(Json)
        library.init()

        val all = library.search("")
        assertTrue(all.isNotEmpty())
        assertTrue(all.none { it.group == 2 })
        // "love" is a keyword of both hearts, "red" narrows to the label of one.
        assertEquals(listOf("❤️"), library.search("red  love").map { it.unicode })
        assertEquals(setOf("😍", "❤️"), library.search("LOVE").map { it.unicode }.toSet())
    }
}
