/*
 * Wraps TextBoundaries in a DelegatingSegmentFinder; a shared instance is exposed as a static
 * field.
 */
package app.text

import android.text.SegmentFinder

class SegmentFinderFactory {

    fun createSegmentFinder(boundaries: TextBoundaries): SegmentFinder {
        return DelegatingSegmentFinder(boundaries)
    }

    companion object {

        @JvmField
        val instance = SegmentFinderFactory()
    }
}
