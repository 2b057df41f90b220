/*
 * Routes info-window clicks and two player events through one owner object. A click walks owner's
 * g list in order, offering the marker to each node's stored callback until one returns Boolean
 * true. It is the same walk as for closes, but it uses e on W0_2 and f on w_2. kind only matters
 * to invoke.
 */
package androidx.media3.exoplayer

import com.google.maps.android.compose.W0_2
import geo.Marker
import androidx.media3.common.util.ListenerSet
import maps.GoogleMap

import java.util.ArrayList

class MarkerDispatcher(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : ListenerSet.Event<Any>, GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        val applier = owner as com.google.maps.android.compose.z_2
        for (node in applier.g as ArrayList<com.google.maps.android.compose.O_2>) {
            var handled = false
            if (node is W0_2) {
                if (node.b.equals(marker)) {
                    val callback = node.e
                    if (callback != null) {
                        handled = callback.invoke(marker) == true
                    }
                    if (handled) {
                        return
                    }
                    continue
                }
            }
            if (node !is com.google.maps.android.compose.w_2) {
                continue
            }
            val callback = node.f.value as ((Marker) -> Any?)?
            if (callback != null) {
                handled = callback.invoke(marker) == true
            }
            if (handled) {
                break
            }
        }
    }

    override fun invoke(listener: Any) {
        val playerListener = listener as androidx.media3.common.Player.c_2
        // kind 0 reads owner as e0_2 and passes its g to m; any other kind treats owner as F_2 and
        // passes it whole to b.
        when (kind) {
            0 -> {
                playerListener.m((owner as e0_2).g)
            }
            else -> playerListener.b(owner as androidx.media3.common.F_2)
        }
    }
}
