/*
 * Lets platform text code use a TextBoundaries. Each of the four SegmentFinder queries is
 * forwarded with the same offset, and the result is returned unchanged, sentinels included.
 */
package app.text

import android.text.SegmentFinder

internal class DelegatingSegmentFinder(
    private val boundaries: TextBoundaries
) : SegmentFinder() {

    override fun nextEndBoundary(offset: Int): Int {
        return boundaries.nextEndBoundary(offset)
    }

    override fun nextStartBoundary(offset: Int): Int {
        return boundaries.nextStartBoundary(offset)
    }

    override fun previousEndBoundary(offset: Int): Int {
        return boundaries.previousEndBoundary(offset)
    }

    override fun previousStartBoundary(offset: Int): Int {
        return boundaries.previousStartBoundary(offset)
    }
}
