/*
 * Moves by user-perceived characters, using the platform's character BreakIterator over the text
 * it was built with.
 */
package app.text

import de.torledex.planetwild.android.share.AbstractSerialEncoder

import java.text.BreakIterator

class CharacterBoundaryFinder(
    sequence: CharSequence
) : AbstractSerialEncoder(2) {

    /**
     * The text is copied to a String once, so later edits to a mutable sequence are not seen.
     */
    val iterator = BreakIterator
        .getCharacterInstance()
        .apply { setText(sequence.toString()) }

    override fun findNextIndex(i: Int): Int {
        // Returns BreakIterator.DONE when no boundary follows i.
        return iterator.following(i)
    }

    override fun findPrevIndex(i: Int): Int {
        return iterator.preceding(i)
    }
}
