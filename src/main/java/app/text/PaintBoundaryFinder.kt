/*
 * Finds cursor stops by measuring the text with the given paint, rather than by splitting on
 * character rules.
 */
package app.text

import android.text.TextPaint

import app.paint.NextCursorOffset
import app.tasks.PreviousCursorOffset

import de.torledex.planetwild.android.share.AbstractSerialEncoder

class PaintBoundaryFinder(
    val text: CharSequence,
    val paint: TextPaint
) : AbstractSerialEncoder(2) {

    override fun findNextIndex(i: Int): Int {
        // The full text length is passed as the end, so the search can run to the last character.
        return NextCursorOffset.compute(paint, text, text.length, i)
    }

    override fun findPrevIndex(i: Int): Int {
        return PreviousCursorOffset.compute(paint, text, text.length, i)
    }
}
