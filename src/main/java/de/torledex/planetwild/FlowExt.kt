/*
 * Combines six flows by merging two three-way combines of Triples and unpacking them into
 * transform. It emits only after all six sources have emitted, then again on each later emission.
 */
package de.torledex.planetwild

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun <T1, T2, T3, T4, T5, T6, T7> combineMore(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> T7,
): Flow<T7> {
    return combine(
        combine(flow, flow2, flow3, ::Triple),
        combine(flow4, flow5, flow6, ::Triple),
    ) { first, second ->
        transform(first.first, first.second, first.third, second.first, second.second, second.third)
    }
}
