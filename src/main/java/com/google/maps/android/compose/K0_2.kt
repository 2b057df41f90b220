/*
 * Stores the given listener on the node, replacing its current onMarkerClick.
 */
package com.google.maps.android.compose

internal val K0_2: (MarkerNode, (R2.g_2) -> Boolean) -> Unit = {
    node,
    listener ->
    node.onMarkerClick = listener
}
