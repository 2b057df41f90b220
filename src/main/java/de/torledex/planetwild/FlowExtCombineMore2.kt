/*
 * Suspending three-argument function that packs its arguments, unchanged and in order, into a
 * Triple.
 */
package de.torledex.planetwild

import kotlin.Triple

internal object FlowExtCombineMore2 : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, Any?> {
        return Triple(first, second, third)
    }
}
