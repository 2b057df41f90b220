/*
 * Builds a MarkerNode from the values captured in the constructor. It first fills an R2.h_2 with
 * default values and then assigns the constructor values to it. It then asks the map from
 * dependencies?.d to create a delegate, wraps that delegate, sets the tag on it, and finally
 * builds the node with the position state and callbacks. A null dependencies, null d or null
 * delegate ends in error("Error adding marker"), which throws IllegalStateException. A null
 * position throws IllegalArgumentException before any delegate is created.
 */
package com.google.maps.android.compose

import android.os.RemoteException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import com.google.android.gms.maps.model.RuntimeRemoteException

internal class I0_2(
    val dependencies: z_2?,
    val tag: Any?,
    val compositionContext: CompositionContext,
    val positionState: MarkerState,
    val onClick: (R2.g_2) -> Boolean,
    val onDragStart: (R2.g_2) -> Unit,
    val onDrag: (R2.g_2) -> Unit,
    val onDragEnd: (R2.g_2) -> Unit,
    val infoWindowContent: (@Composable (R2.g_2) -> Unit)?,
    val infoContent: (@Composable (R2.g_2) -> Unit)?,
    val label: String?,
    val alpha: Float,
    val anchor: Long,
    val draggable: Boolean,
    val flat: Boolean,
    val icon: R2.b_2?,
    val infoWindowAnchor: Long,
    val rotation: Float,
    val snippet: String?,
    val title: String?,
    val visible: Boolean,
    val zIndex: Float
) : () -> MarkerNode {
    override fun invoke(): MarkerNode {
        return dependencies?.d
            ?.let { map ->
                val options = R2.h_2()
                // Default option values
                options.m = 0.5f
                options.n = 1.0f
                options.p = true
                options.q = false
                options.r = 0.0f
                options.s = 0.5f
                options.t = 0.0f
                options.u = 1.0f
                options.w = 0
                options.z = label
                options.u = alpha
                // The single Long anchor yields two values through z.c_2.g and z.c_2.h, which are
                // kept in m and n. infoWindowAnchor is split the same way into s and t below.
                options.m = z.c_2.g(anchor)
                options.n = z.c_2.h(anchor)
                options.o = draggable
                options.q = flat
                options.g = icon
                options.s = z.c_2.g(infoWindowAnchor)
                options.t = z.c_2.h(infoWindowAnchor)
                options.c = positionState.position
                    ?: throw IllegalArgumentException("latlng cannot be null - a position is required.")
                options.r = rotation
                options.f = snippet
                options.d = title
                options.p = visible
                options.v = zIndex
                try {
                    // i receives the filled options. A null result makes this let yield null, and
                    // that null reaches the final error call.
                    val delegate = map.a.i(options)
                    if (delegate == null) {
                        null
                    } else if (options.y == 1) {
                        R2.a_2(delegate)
                    } else {
                        R2.g_2(delegate)
                    }
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            ?.also { marker ->
                try {
                    // The tag is set on the wrapped delegate after creation, not through the
                    // options.
                    marker.a.J(J2.c_2(tag))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            ?.let {
                // Only the wrapper, the position state and the callbacks are passed to the node;
                // the option values such as alpha and zIndex are not passed on.
                MarkerNode(
                    compositionContext,
                    it,
                    positionState,
                    onClick,
                    onDragStart,
                    onDrag,
                    onDragEnd,
                    infoWindowContent,
                    infoContent,
                )
            } ?: error("Error adding marker")
    }
}
