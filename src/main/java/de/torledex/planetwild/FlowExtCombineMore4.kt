/*
 * Packs three arguments, in the order given, into one Triple, exactly as FlowExtCombineMore2 does.
 */
package de.torledex.planetwild

import kotlin.Triple

internal object FlowExtCombineMore4 : suspend (Any?, Any?, Any?) -> Triple<Any?, Any?, Any?> {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Triple<Any?, Any?, Any?> {
        return Triple(first, second, third)
    }
}
