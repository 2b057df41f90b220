/*
 * Adapts a six-argument suspending transform to take two Triples, passing the first triple's three
 * values, then the second's, as arguments one to six.
 */
package de.torledex.planetwild

import kotlin.Triple

internal class FlowExtCombineMore5(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : suspend (Triple<Any?, Any?, Any?>, Triple<Any?, Any?, Any?>) -> Any? {
    override suspend fun invoke(t1: Triple<Any?, Any?, Any?>, t2: Triple<Any?, Any?, Any?>): Any? {
        return transform(t1.first, t1.second, t1.third, t2.first, t2.second, t2.third)
    }
}
