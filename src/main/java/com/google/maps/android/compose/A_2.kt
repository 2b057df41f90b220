package com.google.maps.android.compose

/**
 * Calls [setter] on the [map] with [c] when [onAttached] is called, and with null when
 * [onRemoved] or [onCleared] is called.
 */
internal class A_2<L>(
    val map: P2.b_2,
    val setter: (P2.b_2, L?) -> Unit,
    val c: L
) : MapNode {
    /**
     * Both removal and clearing pass null, so the map never keeps the value after this node
     * leaves.
     */
    override fun onRemoved() {
        setter.invoke(map, null)
    }

    override fun onAttached() {
        setter.invoke(map, c)
    }

    override fun onCleared() {
        setter.invoke(map, null)
    }
}
