/*
 * The four offset queries that DelegatingSegmentFinder passes through to the platform.
 */
package app.text

interface TextBoundaries {

    fun nextEndBoundary(offset: Int): Int

    fun nextStartBoundary(offset: Int): Int

    fun previousEndBoundary(offset: Int): Int

    fun previousStartBoundary(offset: Int): Int
}
